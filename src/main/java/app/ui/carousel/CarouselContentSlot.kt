/*
 * Turns a click handler and a card style into the BoxContentLambda shape, so each ContentItem is
 * rendered as a CarouselContentItem.
 */
package app.ui.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.ContentItem
import app.config.CardStyle

class CarouselContentSlot(
    val onClick: ClickHandler,
    val carouselData: CardStyle,
) : BoxContentLambda {
    @Composable
    override fun invoke(index: Int, content: ContentItem) {
        CarouselContentItem(
            content = content,
            onClick = { onClick(content) },
            carouselData = carouselData,
            modifier = Modifier,
        )
    }
}
