/*
 * Serialized form of a context that rebuilds it on deserialization by adding each element, in
 * array order, onto EmptyContext.INSTANCE.
 */
package app.cast;

import java.io.Serializable;

public final class SerializedContext implements Serializable {
    public final ContextNode[] elements;

    public SerializedContext(ContextNode[] contextNodeArr) {
        this.elements = contextNodeArr;
    }

    /**
     * An empty array yields EmptyContext.INSTANCE itself.
     */
    private final Object readResolve() {
        ContextNode contextNode = EmptyContext.INSTANCE;
        for (ContextNode contextNode2 : this.elements) {
            contextNode = contextNode.plus(contextNode2);
        }
        return contextNode;
    }
}
