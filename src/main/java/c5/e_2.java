/*
 * The shared instance b stands for a container that refuses introspection: c, h, i and m each
 * throw p0_2 with the same unsupported-reflection message, whatever the argument.
 */
package c5;

import java.util.Collection;

public final class e_2 extends D_2 {
    /**
     * Single shared instance; the class has only the default public constructor, so nothing stops
     * other instances from being created.
     */
    public static final e_2 b = new e_2();

    @Override
    public final Class c() {
        throw new p0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection",
                0);
    }

    @Override
    public final Collection h() {
        throw new p0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection",
                0);
    }

    @Override
    public final Collection i(G5.f f) {
        throw new p0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection",
                0);
    }

    /**
     * Unlike the other overrides, j does not throw; it returns null for every index, so callers
     * must handle a null result.
     */
    @Override
    public final i5.J_2 j(int i) {
        return null;
    }

    @Override
    public final Collection m(G5.f f) {
        throw new p0_2("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection",
                0);
    }
}
