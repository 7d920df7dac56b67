/*
 * Acts as a composable function object that builds a card's body on each invocation. It lays out a
 * box of the given width and height and loads the item's background image sized from that height.
 * It passes the restricted-content flag, the style's gradient setting and the caller's BoxScope
 * content on to CardContentBasicImage.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.config.CardStyle
import app.config.toPx
import app.model.ContentItem
import app.model.ImageType

/**
 * All constructor values are fixed at construction, so a new instance is needed for a different
 * item, size or style.
 */
class CarouselCardContentLambda(
    private val width: Dp,
    private val height: Dp,
    private val item: ContentItem,
    private val style: CardStyle,
    private val content: @Composable BoxScope.() -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // TopStart alignment places any child that has no explicit alignment at the box's top-left
        // corner.
        Box(
            modifier = Modifier
                .width(width)
                .height(height),
            contentAlignment = Alignment.TopStart
        ) {
            // The image URL is requested for the card height in pixels, so a taller card asks for
            // a larger background image. matchParentSize makes the image follow the box's size
            // without enlarging it.
            CardContentBasicImage(
                url = item.image.imageUrl(
                    height.toPx(),
                    imageType = ImageType.Background
                ),
                isRestrictedContent = item.isRestrictedContent,
                showGradient = style.showBrush,
                modifier = Modifier.matchParentSize(),
                null,
                content = content
            )
        }
    }
}
