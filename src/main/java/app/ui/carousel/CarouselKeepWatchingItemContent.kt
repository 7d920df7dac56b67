/*
 * Column content that draws a movie through the shared basic card composable, always passing the
 * empty Modifier, so the card gets no extra layout.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Movie

class CarouselKeepWatchingItemContent(
    val content: Movie,
    val style: CardStyle,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        carouselMovieItemBasic(content, style, Modifier)
    }
}
