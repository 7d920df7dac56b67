/*
 * Resolves a square size from the display: the larger of the screen's pixel width and height,
 * wrapped by a_2, is used for both sides. Equality and hash depend only on the context.
 */
package app.dimension

import android.content.Context
import D.a_2
import D.i_2
import kotlin.math.max

class ScreenSizeResolver(
    val context: Context,
) : i_2 {

    override suspend fun a(): Size {
        val displayMetrics = context.resources.displayMetrics
        // For example, a 1080 by 2400 display gives 2400 for both width and height.
        val maxSize = max(displayMetrics.widthPixels, displayMetrics.heightPixels)

        val dimension = a_2(maxSize)

        return Size(
            width = dimension,
            height = dimension,
        )
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is ScreenSizeResolver && context == other.context

    override fun hashCode(): Int = context.hashCode()
}
