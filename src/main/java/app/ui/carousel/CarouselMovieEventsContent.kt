/*
 * Shows a movie as a basic carousel card. The card is twice as large when the style is expanded:
 * 280 by 156 dp instead of 140 by 78 dp.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.config.CardStyle
import app.model.Movie

class CarouselMovieEventsContent(val movie: Movie, val item: CardStyle) : ComposableLambda() {
    @Composable
    override fun invoke(it: Any, p1: Composer, p2: Int) {
        invoke(it as ColumnScope, p1, p2)
    }

    @Composable
    fun invoke(it: ColumnScope, p1: Composer, p2: Int) {
        val cardWidthDp: Dp = if (item.expanded) 280.dp else 140.dp
        val modifier2: Modifier = Modifier

        // Height follows the same expanded flag as width, so both sizes keep the same proportions.
        carouselMovieItemBasic(movie = movie, item = item, modifier = modifier2, height = if (item.expanded) 156.dp else 78.dp, width = cardWidthDp)
    }
}
