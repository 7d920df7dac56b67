/*
 * Immutable pair of lower and upper values of one type.
 */
package types.approximation

data class ApproximationBounds<T>(
    val lower: T,
    val upper: T
)
