/*
 * Wraps one content item's card settings in a composable function object that a column can invoke,
 * and forwards them to the basic card renderer with a fixed set of defaults.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.config.CardStyle
import app.model.ContentItem
import app.model.ImageType

class CarouselChannelItemBasicContent(
    private val item: ContentItem,
    private val width: Dp,
    private val height: Dp,
    private val style: CardStyle,
    private val media: ImageType,
    private val showTitle: Boolean,
    private val showSubtitle: Boolean,
    private val contentSlot: @Composable BoxScope.(Modifier) -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Focus highlighting and the clickable container are turned off, the text is always the
        // item's title and no text direction is set. Only the title and subtitle flags come from
        // the constructor.
        CarouselContentItemCardContentBasic(
            contentItem = item,
            width = width,
            height = height,
            cardStyle = style,
            modifier = Modifier,
            text = item.title,
            textDirection = null,
            imageType = media,
            useFocusedHighlight = false,
            showTitle = showTitle,
            showSubtitle = showSubtitle,
            useClickableContainer = false,
            contentSlot = contentSlot
        )
    }
}
