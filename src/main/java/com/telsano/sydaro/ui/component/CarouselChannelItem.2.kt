/*
 * Builds the channel carousel items: a round avatar tile and the Top 10 cards. The avatar picks a
 * square side from the window width class and passes it, with a pixel size for the image URL, to
 * CarouselChannelItemCategory. The Top 10 entry point works out one card size and sends each item
 * to one of three layouts, based on whether it is first and whether the width is expanded. Only
 * the first card on an expanded screen gets its own overlay, which it passes as a lambda to
 * CarouselChannelItemBasic.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.toPx

@Composable
fun CarouselChannelItemAvatar(
    image: Image,
    onClick: () -> Unit,
    title: String,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // The same size is used for width and height, and RoundedCornerShape(size) asks for a corner
    // radius equal to the whole side. Compose limits each corner to half the side, so the square
    // tile is drawn as a circle. For example, a 104.dp side gives 52.dp corners.
    val size = if (windowWidthSize.isWidthSizeExpanded) 280.dp else 104.dp
    // The image URL is requested with size.toPx(), so the fetched image matches the tile's pixel
    // size on the current screen density, not its dp value.
    CarouselChannelItemCategory(
        modifier = modifier,
        title = title,
        background = image.getImageUrl(size.toPx(), Image.Type.Background),
        contentScale = ContentScale.Crop,
        onClick = onClick,
        width = size,
        height = size,
        imageBackground = Color.Transparent,
        style = typographyMaterialTheme().bodyMedium,
        fontWeight = FontWeight.SemiBold,
        shape = RoundedCornerShape(size)
    )
}

@Composable
fun CarouselChannelItemCardsHomeTop10(
    content: Content,
    isFirst: Boolean,
    onClick: () -> Unit,
    rankPosition: Int,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    // Expanded cards are 250x340 dp and compact cards are 88x120 dp, and both have nearly the same
    // aspect ratio.
    val height = if (windowWidthSize.isWidthSizeExpanded) 340.dp else 120.dp
    val width = if (windowWidthSize.isWidthSizeExpanded) 250.dp else 88.dp
    // Branch order matters. The first-and-expanded case must come before the plain expanded case,
    // or the first card would fall into the regular expanded layout. On compact widths isFirst is
    // ignored, so a first item still gets the 88x120 item layout.
    when {
        // This branch gets no width or rank, because the layout it calls sets its own width and
        // shows text instead of a rank.
        isFirst && windowWidthSize.isWidthSizeExpanded -> CarouselChannelItemCardsHomeTop10FirstExpanded(
            modifier = modifier,
            windowWidthSize = windowWidthSize,
            content = content,
            height = height,
            onClick = onClick
        )

        windowWidthSize.isWidthSizeExpanded -> CarouselChannelItemCardsHomeTop10Expanded(
            modifier = modifier,
            content = content,
            height = height,
            width = width,
            onClick = onClick,
            rankPosition = rankPosition,
            windowWidthSize = windowWidthSize
        )

        else -> CarouselChannelItemCardsHomeTop10Item(
            modifier = modifier,
            content = content,
            height = height,
            width = width,
            onClick = onClick,
            rankPosition = rankPosition,
            windowWidthSize = windowWidthSize
        )
    }
}

@Composable
private fun CarouselChannelItemCardsHomeTop10FirstExpanded(
    content: Content,
    height: Dp,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    // The fixed width replaces the 250.dp the caller computed, while the caller's 340.dp height is
    // kept, so this card is about twice as wide as the others.
    val width: Dp = 514.dp
    // Its overlay draws the title and description instead of a rank.
    CarouselChannelItemBasic(
        modifier = modifier,
        content = content,
        height = height,
        width = width,
        onClick = onClick,
        windowWidthSize = windowWidthSize,
        aboveImageContent = { modifierOverlay ->
            // Dimmed background with the title and short description at the bottom
            Column(
                modifier = modifierOverlay
                    .background(
                        color = Color.Black.copy(alpha = 0.3f)
                    )
                    .padding(24.dp)
                    .testTag("CarouselChannelItem.CarouselChannelItemHomeTop10.background")
                , verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is held to one line with an ellipsis so long titles keep the overlay's
                // height steady.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = content.title,
                    color = colorsMaterialTheme().onPrimary,
                    style = typographyMaterialTheme().displaySmall,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // When the description is empty, no second Text is added, and Arrangement.Bottom
                // then places the title alone at the bottom edge.
                if (content.shortDescription.isNotEmpty()) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = content.shortDescription,
                        color = colorsMaterialTheme().onPrimary,
                        style = typographyMaterialTheme().bodyLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    )
}
