/*
 * Answers Z4.g modifier queries for a subclass that supplies l() and m(). isExternal and isInline
 * read flags from l(), while isInfix, isOperator and isSuspend call l() but return false. g and k
 * go through m(), and h returns null.
 */
package c5;

public abstract class e0_2 extends s_2 implements Z4.g {
    @Override
    public final D_2 g() {
        return m().e;
    }

    @Override
    public final d5.e_2 h() {
        return null;
    }

    @Override
    public final boolean isExternal() {
        // The cast throws ClassCastException if l() returns anything other than an l5.F_2.
        return ((l5.F_2) l()).f_2;
    }

    @Override
    public final boolean isInfix() {
        l();
        return false;
    }

    @Override
    public final boolean isInline() {
        return ((l5.F_2) l()).i;
    }

    @Override
    public final boolean isOperator() {
        l();
        return false;
    }

    @Override
    public final boolean isSuspend() {
        l();
        return false;
    }

    @Override
    public final boolean k() {
        return m().k();
    }

    public abstract i5.I_2 l();

    public abstract k0_2 m();
}
