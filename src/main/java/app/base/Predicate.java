package app.base;

/**
 * Single-method boolean test over an arbitrary object, implemented by matchers and combinators.
 */
public interface Predicate {
    boolean apply(Object obj);
}
