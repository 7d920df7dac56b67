/*
 * Renders one content item as a highlight card that pairs a background image with a text block,
 * picking the layout from the window width class. Both branches compute an image height, size
 * AsyncImageWithBlur to it and request the image URL at that same height with the Background type.
 * The text block always gets the title, short description and both click callbacks unchanged,
 * while the caller's modifier applies only to the outer Row or Column.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.ui.AsyncImageWithBlur
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.getWidthDp
import com.telsano.sydaro.domain.ui.util.toPx

// Lays out a program highlight card: on expanded widths the text sits beside the image in a row,
// otherwise the image is stacked above the centered text in a column.
@Composable
fun CarouselChannelItemCardsHomeProgramHighlightSeparatedText(
    content: Content,
    onContentClick: () -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    // Only isWidthSizeExpanded is read here, but the whole windowWidthSize is still passed on to
    // the text block.
    if (windowWidthSize.isWidthSizeExpanded) {
        // The height subtracts 32.dp, so if getWidthDp(.4604f) gave 500.dp the image would be
        // 468.dp tall.
        val imageHeight = getWidthDp(.4604f) - 32.dp
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The text block is held to 40% of the row width and aligned to the start.
            CarouselChannelItemCardsHomeProgramHighlightSeparatedTextTextInfo(
                horizontal = Alignment.Start,
                modifier = Modifier.fillMaxWidth(.4f),
                title = content.title,
                shortDescription = content.shortDescription,
                windowWidthSize = windowWidthSize,
                onContentClick = onContentClick,
                onSeeMoreClick = onSeeMoreClick
            )
            // This keeps a fixed 32.dp gap between the text block and the image.
            Spacer(Modifier.width(32.dp))
            // weight(1f) gives the image whatever width the 40% text block and the spacer leave.
            // The URL is requested at imageHeight through toPx, so the fetched image height tracks
            // the displayed height.
            AsyncImageWithBlur(
                modifier = Modifier
                    .weight(1f)
                    .height(imageHeight),
                url = content.image.getImageUrl(
                    height = imageHeight.toPx(),
                    type = Image.Type.Background
                ),
                contentDescription = content.title
            )
        }
    } else {
        // This branch adds 32.dp instead, so if getWidthDp(.5062f) gave 200.dp the image would be
        // 232.dp tall.
        val imageHeight = getWidthDp(.5062f) + 32.dp
        // spacedBy(8.dp) places 8.dp between the image and the text block below it.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            AsyncImageWithBlur(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight),
                url = content.image.getImageUrl(
                    height = imageHeight.toPx(),
                    type = Image.Type.Background
                ),
                contentDescription = content.title
            )
            // Here the text block spans the full width and centers its content horizontally.
            CarouselChannelItemCardsHomeProgramHighlightSeparatedTextTextInfo(
                horizontal = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth(),
                title = content.title,
                shortDescription = content.shortDescription,
                windowWidthSize = windowWidthSize,
                onContentClick = onContentClick,
                onSeeMoreClick = onSeeMoreClick
            )
        }
    }
}
