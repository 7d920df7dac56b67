/*
 * Draws a channel card's program overlay inside a column: a cropped background image fills the
 * box, and above it sits one of two layouts chosen by the card style. The generic invoke casts its
 * receiver to ColumnScope and forwards, so callers must run it inside a ColumnScope. Both layouts
 * place a title placeholder sized by height and width, plus a text block whose click handler
 * passes this channel to onClick.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.config.CardStyle
import app.config.toPx
import app.mapper.ImagePlaceholder
import app.model.Channel
import app.model.ImageType

/**
 * index is a Dp that is turned into pixels for the background URL. height and width size the
 * placeholder and, in the expanded layout, the trailing spacer as well.
 */
class CarouselChannelProgramOverlayContent(val channel: Channel, val index: Dp, val item: CardStyle, val height: Dp, val width: Dp, val onClick: (Channel) -> Unit) : ComposableLambda() {
    @Composable
    override fun invoke(it: Any, p1: Composer, p2: Int) {
        // Any receiver that is not a ColumnScope fails here with a ClassCastException.
        invoke(it as ColumnScope, p1, p2)
    }

    @Composable
    fun invoke(it: ColumnScope, p1: Composer, p2: Int) {
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
            // Background image url is requested for the card width in pixels
            val backgroundImage = channel.images.url(toPx(index), ImageType.Background)
            ImagePlaceholder(title = channel.title, url = backgroundImage, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
            // Expanded cards put the placeholder beside the text; collapsed cards stack the
            // placeholder above the text.
            if (item.expanded) {
                Row(modifier = Modifier.matchParentSize().padding(horizontal = 32.dp), verticalAlignment = Alignment.Top) {
                    // Unlike the background, this placeholder gets a null url and only the channel
                    // title.
                    ImagePlaceholder(title = channel.title, url = null, modifier = Modifier.padding(top = 32.dp).height(height).width(width))
                    // weight(1f) gives the text column all the row width that is left between the
                    // placeholder and the spacer.
                    Column(modifier = Modifier.fillMaxHeight().weight(1.0f), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
                        // Keying remember on onClick and channel reuses the same click lambda
                        // across recompositions and rebuilds it only when either key changes.
                        val event = remember(onClick, channel) { { onClick(channel) } }
                        carouselChannelItemCardsHomeProgramHighlightOverlayTextInfo(event = event, expanded = true, description = channel.description, title = channel.title)
                    }
                    // The spacer is as wide as the leading placeholder, which keeps the text
                    // column centred in the row.
                    Spacer(modifier = Modifier.width(width))
                }
            } else {
                Column(modifier = Modifier.matchParentSize().padding(horizontal = 32.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // This layout uses a smaller top padding than the expanded one: 12.dp instead
                    // of 32.dp.
                    ImagePlaceholder(title = channel.title, url = null, modifier = Modifier.padding(top = 12.dp).height(height).width(width))
                    // The weighted spacer takes up the free height, so the text block ends up at
                    // the bottom of the column.
                    Spacer(modifier = Modifier.weight(1.0f))
                    val event = remember(onClick, channel) { { onClick(channel) } }
                    carouselChannelItemCardsHomeProgramHighlightOverlayTextInfo(event = event, expanded = false, description = channel.description, title = channel.title)
                }
            }
        }
    }
}
