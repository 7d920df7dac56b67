/*
 * Combines a list of predicates into one that holds only when every component accepts the input,
 * testing them in list order and stopping at the first rejection. Equality and hashing follow the
 * component list, and toString prints the components comma-separated inside Predicates.and(...).
 */
package app.base;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List components;

    public AndPredicate(List list) {
        components = list;
    }

    @Override
    public final boolean apply(Object obj) {
        // Each element is cast to Predicate, so a non-predicate element fails with
        // ClassCastException when reached. An empty list returns true on the first pass.
        int i = 0;
        while (true) {
            List list = components;
            if (i >= list.size()) {
                return true;
            }
            if (!((Predicate) list.get(i)).apply(obj)) {
                return false;
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return components.equals(((AndPredicate) obj).components);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return components.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Predicates.and(");
        // The first flag keeps the comma between elements only, so two components print as
        // Predicates.and(p,q).
        boolean first = true;
        for (Object obj : components) {
            if (!first) {
                sb.append(',');
            }
            sb.append(obj);
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
