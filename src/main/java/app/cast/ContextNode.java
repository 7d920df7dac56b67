/*
 * Interface for keyed nodes that can be looked up, removed, combined and folded.
 */
package app.cast;

public interface ContextNode {
    Object fold(Object obj, S4.n function2);

    KeyedContextElement get(Key key);

    ContextNode minusKey(Key key);

    ContextNode plus(ContextNode contextNode);
}
