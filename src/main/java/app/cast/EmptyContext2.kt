/*
 * Acts as a coroutine context with no elements: lookups find nothing, folding returns the initial
 * value, and adding another context yields that context.
 */
package app.cast

import java.io.Serializable

/**
 * An empty coroutine context.
 */
object EmptyContext2 : ContextNode, Serializable {
    override fun <R> fold(initial: R, operation: (R, ContextNode.Element) -> R): R = initial
    override fun <E : ContextNode.Element> get(key: ContextNode.Key<E>): E? = null
    override fun plus(context: ContextNode): ContextNode = context
    override fun minusKey(key: ContextNode.Key<*>): ContextNode = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
    private fun readResolve(): Any = EmptyContext2 // preserve singleton on deserialization
}
