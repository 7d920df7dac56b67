/*
 * A ContextNode that also reports the Key it is stored under.
 */
package app.cast;

public interface KeyedContextElement extends ContextNode {
    Key getKey();
}
