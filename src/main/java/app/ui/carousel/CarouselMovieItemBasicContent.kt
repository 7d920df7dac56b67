/*
 * Wraps a movie card's box content. When the movie has a rating, a thin white bar is drawn at the
 * bottom centre, and then the wrapped content is rendered in the same box.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.Movie

class CarouselMovieItemBasicContent(
    private val movie: Movie,
    private val progressWidth: Dp,
    private val content: @Composable BoxScope.(Modifier) -> Unit,
) : @Composable (BoxScope, Modifier) -> Unit {

    @Composable
    override fun invoke(
        scope: BoxScope,
        innerModifier: Modifier,
    ) {
        // Without a rating no bar is drawn. The rating is passed straight through as progress,
        // which the indicator reads as a 0 to 1 fraction, so 0.7f fills 70% of progressWidth.
        if(movie.rating != null) {
            LinearProgressIndicator(
                progress = movie.rating ?: 0f,
                modifier = with(scope) {
                    Modifier
                        .height(5.dp)
                        .width(progressWidth)
                        .align(alignment = Alignment.BottomCenter)
                }.testTag("CarouselMovieItem.CarouselMovieItemBasic.Progress"),
                color = Color.White,
                backgroundColor = Color.White.copy(alpha = 0.3f),
            )
        }

        // Called after the bar, so the wrapped content draws on top of it where they overlap,
        // using the caller's inner modifier.
        content.invoke(scope, innerModifier)
    }
}
