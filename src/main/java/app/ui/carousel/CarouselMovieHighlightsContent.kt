/*
 * Forwards a movie to carouselMovieItemBasic and asks for the landscape-art image type. Modifier,
 * height and width come from the caller. Because the modifier field is typed Modifier.Companion,
 * only the bare Modifier object can be passed in.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.config.CardStyle
import app.model.ImageType
import app.model.Movie

class CarouselMovieHighlightsContent(val movie: Movie, val item: CardStyle, val modifier: Modifier.Companion, val height: Dp, val width: Dp) : ComposableLambda() {
    @Composable
    override fun invoke(it: Any, p1: Composer, p2: Int) {
        invoke(it as ColumnScope, p1, p2)
    }

    @Composable
    fun invoke(it: ColumnScope, p1: Composer, p2: Int) {
        carouselMovieItemBasic(movie = movie, item = item, modifier = modifier, imageType = ImageType.LandscapeArt, height = height, width = width)
    }
}
