/*
 * Key that holds a ClassLoader weakly and hashes by its identity hash, fixed at construction so
 * the hash stays stable after the loader is collected.
 */
package c5;

import java.lang.ref.WeakReference;

public final class z0_2 {
    public final WeakReference a;
    public final int b;

    public z0_2(ClassLoader loader) {
        a = new WeakReference<>(loader);
        b = System.identityHashCode(loader);
    }

    @Override
    public final boolean equals(Object o) {
        // Compares the current referents by identity; once both loaders are gone, both get() calls
        // return null and the keys compare equal.
        return o instanceof z0_2 && a.get() == ((z0_2) o).a.get();
    }

    @Override
    public final int hashCode() {
        return b;
    }

    @Override
    public final String toString() {
        ClassLoader loader = (ClassLoader) a.get();
        if (loader != null) {
            String s = loader.toString();
            if (s != null) {
                return s;
            }
        }
        // Reached when the loader was null or collected, or when its toString returned null.
        return "<null>";
    }
}
