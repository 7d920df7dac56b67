/*
 * Returns a BoxScope overlay for popular-movie cards. It paints a horizontal black-to-transparent
 * gradient over the area given by innerModifier and places the rank number in the bottom-start
 * corner of the enclosing box.
 */
package app.ui.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

@Composable
fun CarouselMoviePopularOverlay(index: Int): @Composable (BoxScope.(Modifier) -> Unit) {
    return { innerModifier ->
        Box(
            modifier = innerModifier
                .background(brush = Brush.horizontalGradient(colors = listOf(Color.Black, Color.Transparent)))
                .testTag("CarouselContentItem.CarouselMovieItemPopularMovie.Brush")
        )
        // index is zero-based and the rank is one-based, so index 0 shows "1" and index 9 shows
        // "10".
        rankPositionText(position = (index + 1).toString(), modifier = Modifier.align(Alignment.BottomStart))
    }
}
