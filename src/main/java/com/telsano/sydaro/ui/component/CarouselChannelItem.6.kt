/*
 * Renders a highlighted program as a fixed-height card, stacking a background image, a logo slot
 * and the title text inside a Box. The window width flag chooses between two layouts. On expanded
 * width the logo sits top-left beside a bottom-aligned text column. Otherwise the logo and text
 * are stacked vertically, with the text pushed to the bottom. The content object supplies the
 * image, title and short description, and it reaches the caller only through the see-more
 * callback.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.ui.AsyncImagePlaceholder
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.getWidthDp
import com.telsano.sydaro.domain.ui.util.toPx

// Overlay of a highlighted program card: places the artwork, logo and text info in a row
// or a column depending on the window width.
@Composable
fun CarouselChannelItemCardsHomeProgramHighlightOverlayText(
    content: Content,
    onSeeMoreClick: (Content) -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // The factor is 0.4 when the window is expanded and 1.375 otherwise; the resulting height
    // sizes the card and, converted to pixels, also sets the requested background image height.
    val height = getWidthDp(factor = if (windowWidthSize.isWidthSizeExpanded) 0.4f else 1.375f)
    // This spacing serves both as the Row's horizontal padding and as the logo's top padding in
    // the expanded layout.
    val logoVerticalSpacing = 32.dp
    val logoHeight = 94.dp
    val logoWidth = 132.dp

    // The card's own click does nothing, so the see-more action inside the text block is the only
    // interaction reported to the caller.
    CarouselContentItemCardBasic(
        onClick = {},
        modifier = modifier.height(height),
    ) {
        // Because the padding is set on the Box itself, children sized with matchParentSize,
        // including the background, are inset 16dp on each side instead of reaching the card edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Background
            AsyncImagePlaceholder(
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                url = content.image.getImageUrl(
                    height = height.toPx(),
                    type = Image.Type.Background,
                ),
                contentDescription = content.title
            )
            if (windowWidthSize.isWidthSizeExpanded) {
                // The logo on the left and the Spacer of the same width on the right balance each
                // other, so the weighted text column, centred in the remaining width, ends up
                // centred on the whole card; with 132dp on each side, the column gets the padded
                // row width minus 264dp.
                Row(
                    modifier = Modifier
                        .matchParentSize()
                        .padding(horizontal = logoVerticalSpacing),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Logo
                    AsyncImagePlaceholder(
                        modifier = Modifier
                            .padding(top = logoVerticalSpacing)
                            .height(height = logoHeight)
                            .width(width = logoWidth),
                        url = null,
                        contentDescription = content.title
                    )

                    // Filling the height with bottom arrangement drops the title and description
                    // to the bottom of the card while the logo stays at the top.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(weight = 1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Bottom,
                    ) {
                        CarouselChannelItemCardsHomeProgramHighlightOverlayTextTextInfo(
                            isWidthSizeExpanded = true,
                            onSeeMoreClick = { onSeeMoreClick(content) },
                            shortDescription = content.shortDescription,
                            title = content.title,
                        )
                    }
                    Spacer(modifier = Modifier.width(width = logoWidth))
                }
            } else {
                Column(
                    modifier = Modifier
                        .matchParentSize()
                        .padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Logo
                    AsyncImagePlaceholder(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .height(height = logoHeight)
                            .width(width = logoWidth),
                        url = null,
                        contentDescription = content.title
                    )

                    // The weighted Spacer takes all the height left after the logo, which pushes
                    // the text info to the bottom of the compact card.
                    Spacer(Modifier.weight(weight = 1f))

                    CarouselChannelItemCardsHomeProgramHighlightOverlayTextTextInfo(
                        isWidthSizeExpanded = false,
                        onSeeMoreClick = { onSeeMoreClick(content) },
                        shortDescription = content.shortDescription,
                        title = content.title,
                    )
                }
            }

        }
    }
}
