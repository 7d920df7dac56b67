/*
 * A width and height pair, with UNSET built from D.b_2 for both.
 */
package app.dimension

data class Size(
    val width: H0.b_2,
    val height: H0.b_2,
) {

    companion object {
        val UNSET = Size(
            width = D.b_2,
            height = D.b_2,
        )
    }
}
