/*
 * Optional that always holds a value: isPresent is true and get returns the stored reference.
 */
package app.base;

public final class Present extends Optional {
    public final Object reference;

    public Present(Object obj) {
        reference = obj;
    }

    @Override
    public final Object get() {
        return reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Present) {
            // Equality and hashing call methods on reference directly, so they require it to be
            // non-null. Two Present objects are equal when their references are equal.
            return reference.equals(((Present) obj).reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Optional.of(");
        sb.append(reference);
        sb.append(")");
        return sb.toString();
    }
}
