/*
 * Wraps an untyped source as an Iterable; kind, fixed at construction, picks the cast on each
 * iterator() call, and kinds above 5 or below 0 treat source as a Sequence.
 */
package app.lambda

/**
 * An [Iterable] over [source], whose element source is selected by [kind].
 */
class KindedIterable(val source: Any?, val kind: Int) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (source as Array<*>).iterator()
            1 -> (source as IntArray).iterator()
            2 -> (source as LongArray).iterator()
            3 -> (source as FloatArray).iterator()
            4 -> (source as DoubleArray).iterator()
            5 -> F4.J_2((source as () -> Iterator<*>).invoke())
            else -> (source as Sequence<*>).iterator()
        }
    }
}
