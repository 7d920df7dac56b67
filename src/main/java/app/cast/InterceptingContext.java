/*
 * Keyed context element that wraps continuations and later takes them back for release.
 */
package app.cast;

public interface InterceptingContext extends KeyedContextElement {
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
