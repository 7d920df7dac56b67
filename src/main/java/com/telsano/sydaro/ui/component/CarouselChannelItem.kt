/*
 * Channel carousel cards are built here, choosing card size, aspect ratio or image type from the
 * window width class and from podcast or first-item flags. The portrait and first-highlight
 * variants only work out a width and height and pass them to CarouselChannelItemBasic. The
 * playable video highlight builds its own card from an aspect ratio and an image URL.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.getWidthDp
import com.telsano.sydaro.domain.ui.util.toPx

@Composable
fun CarouselChannelItemPortrait(
    content: Content, isPortraitPodcast: Boolean, onClick: () -> Unit, windowWidthSize: WindowWidthSize, modifier: Modifier
) {
    // The podcast flag is checked before the width class, and both podcast branches give 104dp.
    // Width class therefore matters only for non-podcast cards: 384dp when expanded, 144dp
    // otherwise.
    val cardWidth = when {
        isPortraitPodcast && windowWidthSize.isWidthSizeExpanded -> 104.dp
        isPortraitPodcast                                          -> 104.dp
        windowWidthSize.isWidthSizeExpanded                      -> 384.dp

        else                                                       -> 144.dp
    }

    // Podcast cards come out square at 104x104. A compact non-podcast card is 144x104 and an
    // expanded one is 384x280.
    val cardHeight = when {
        isPortraitPodcast && windowWidthSize.isWidthSizeExpanded -> 104.dp
        isPortraitPodcast                                          -> 104.dp
        windowWidthSize.isWidthSizeExpanded                      -> 280.dp

        else                                                       -> 104.dp
    }

    CarouselChannelItemBasic(
        content = content, width = cardWidth, onClick = onClick, height = cardHeight, windowWidthSize = windowWidthSize, modifier = modifier
    )
}

@Composable
fun CarouselChannelItemProgramFirstHighLight(
    content: Content, isFirst: Boolean, onClick: () -> Unit, windowWidthSize: WindowWidthSize, modifier: Modifier
) {
    val cardWidth = 285.dp

    // Only the first item on an expanded window gets the Banner image and double height, so it is
    // 285 wide and 416dp tall (208 * 2). Every other item is 285x208 with Background.
    val type = if (isFirst && windowWidthSize.isWidthSizeExpanded) Image.Type.Banner
    else Image.Type.Background

    val base = 208.dp
    val cardHeight = if (isFirst && windowWidthSize.isWidthSizeExpanded) base * 2
    else base

    CarouselChannelItemBasic(
        content = content, width = cardWidth, onClick = onClick, height = cardHeight, windowWidthSize = windowWidthSize, modifier = modifier, imageType = type
    )
}

@Composable
fun CarouselChannelItemPlayableVideoHighlight(
    content: Content, onLinkClick: (() -> Unit)?, windowWidthSize: WindowWidthSize, modifier: Modifier
) {
    // The ratio is width over height for aspectRatio, so 2.92 gives a wide banner and 0.7526 a
    // card taller than wide.
    val ratio = if (windowWidthSize.isWidthSizeExpanded) 2.92f
    else .7526f

    val url = content.let {
        // The same ratio feeds getWidthDp, whose result is converted to pixels and passed to
        // getImageUrl.
        val width = getWidthDp(ratio).toPx()

        when {
            windowWidthSize.isWidthSizeExpanded -> it.image.getImageUrl(width, Image.Type.Banner)
            else                                  -> it.image.getImageUrl(width, Image.Type.PortraitArt)
        }
    }

    // The card's own onClick does nothing, and onLinkClick, which may be null, reaches only the
    // overlay.
    CarouselContentItemCardBasic(
        onClick = {}, modifier = modifier.aspectRatio(ratio)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
        ) {
            CardContentBasicImage(url, false, windowWidthSize.isWidthSizeExpanded, Modifier.matchParentSize()) {
                CarouselChannelItemPlayableVideoHighlightImage(content, onLinkClick)
            }
        }
    }
}
