/*
 * Draws a vertical gradient band across the top quarter of its parent Box. The band fades from the
 * theme's primaryContainer color to transparent and carries a test tag so UI tests can find it.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.config.verticalGradientBackground
import app.theme.AppColors

/**
 * Top-aligned gradient overlay for the channel item card.
 */
object CarouselChannelTopBrush {
    @Composable
    operator fun BoxScope.invoke(modifier: Modifier) {
        // Modifier.align is only available in BoxScope, which is why invoke extends BoxScope.
        // fillMaxHeight(0.25f) gives a 50 px band on a 200 px card.
        Box(
            modifier = verticalGradientBackground(
                modifier = Modifier.align(Alignment.TopCenter),
                colors = listOf(
                    AppColors.currentColors.primaryContainer,
                    Color.Transparent
                )
            )
                .fillMaxWidth()
                .fillMaxHeight(0.25f)
                .testTag("CarouselChannelItem.CarouselChannelItemHomeTop10.Brush")
        )
    }
}
