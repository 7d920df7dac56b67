/*
 * Resolver that ignores the request and always answers Size.UNSET; since it holds no state, any
 * two instances compare equal and share the hash code of that constant.
 */
package app.dimension;

import request.ResolveRequest;

public final class FixedValueResolver implements Resolver {
    @Override
    public final Object resolve(ResolveRequest size) {
        return Size.UNSET;
    }

    @Override
    public final boolean equals(Object obj2) {
        if (this != obj2) {
            if (obj2 instanceof FixedValueResolver) {
                ((FixedValueResolver) obj2).getClass();
                Size unset = Size.UNSET;
                if (unset.equals(unset)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Size.UNSET.hashCode();
    }
}
