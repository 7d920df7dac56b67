/*
 * Supplies landscape movie card content as a ColumnScope lambda that passes only the movie and
 * style to CarouselMovieItemInfo, leaving its other options at their defaults.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Movie

@Composable
fun CarouselMovieLandscapeContent(movie: Movie, details: CardStyle): @Composable (ColumnScope.() -> Unit) {
    return {
        CarouselMovieItemInfo(movie, details, Modifier)
    }
}
