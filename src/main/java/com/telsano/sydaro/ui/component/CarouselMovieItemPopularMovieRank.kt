/*
 * Builds a composable BoxScope lambda for a popular-movie carousel item. It lays a
 * black-to-transparent horizontal gradient over the area given by the caller's modifier, then puts
 * the rank number at the box's bottom start.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

import com.telsano.sydaro.domain.ui.util.horizontalGradient

/**
 * rankPosition is taken as zero-based, so an input of 0 shows "1". The caller's modifier goes only
 * to the gradient box, while the text uses a fresh modifier aligned in the enclosing box.
 */
internal fun carouselMovieItemPopularMovieRank(
    rankPosition: Int,
): @Composable BoxScope.(Modifier) -> Unit = {
    Box(
        modifier = it
            .horizontalGradient(listOf(Color.Black, Color.Transparent))
            .testTag("CarouselContentItem.CarouselMovieItemPopularMovie.Brush")
    )
    RankPositionText(
        rankPosition = "${rankPosition.inc()}",
        modifier = Modifier.align(Alignment.BottomStart)
    )
}
