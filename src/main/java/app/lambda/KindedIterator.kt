package app.lambda

/**
 * A [Sequence] over [source], whose element source is selected by [kind].
 */
class KindedIterator(
    val source: Any?,
    val kind: Int,
) : Sequence<Any?> {
    /**
     * A two-argument function always gets kind 2.
     */
    constructor(n: Function2<Any?, Any?, Any?>) : this(n, 2)

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (source as Array<*>).iterator()
            1 -> (source as Iterable<*>).iterator()
            2 -> R0.e_2.y(source as Function2<Any?, Any?, Any?>)
            // The same iterator object is returned on every call, so only the first pass sees the
            // elements.
            3 -> source as Iterator<Any?>
            else -> i6.h_2(source as String)
        }
    }
}
