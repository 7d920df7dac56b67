/*
 * Supplies columnist movie card content as a ColumnScope lambda that calls CarouselMovieItemInfo
 * with the columnist and description shown and no overlay.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Movie

@Composable
fun CarouselMovieColumnistContent(
    data: Movie,
    details: CardStyle
): @Composable (ColumnScope.() -> Unit) {
    return {
        CarouselMovieItemInfo(data, details, Modifier, showColumnist = true, showDescription = true, overlay = null)
    }
}
