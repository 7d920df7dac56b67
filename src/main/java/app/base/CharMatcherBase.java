/*
 * Adapts a char test to Predicate by unboxing a Character argument before calling matches.
 */
package app.base;

public abstract class CharMatcherBase implements Predicate {
    @Override
    public final boolean apply(Object obj) {
        return matches(((Character) obj).charValue());
    }

    public abstract boolean matches(char c);
}
