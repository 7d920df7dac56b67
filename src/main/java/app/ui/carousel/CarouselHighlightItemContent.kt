/*
 * Column content that draws a movie through the shared basic card composable, passing on a
 * modifier typed as Modifier.Companion, the only value of which is the empty Modifier.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Movie

class CarouselHighlightItemContent(
    val content: Movie,
    val style: CardStyle,
    val modifier: Modifier.Companion,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        carouselMovieItemBasic(content, style, modifier)
    }
}
