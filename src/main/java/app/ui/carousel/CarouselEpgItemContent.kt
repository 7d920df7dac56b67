/*
 * Renders one EPG carousel tile as a fixed 96 dp wide box whose height comes from the caller,
 * filled by an image requested by the item's title and a URL sized to that height.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import config.toPx
import image.AsyncImageWithBackgroundColor
import app.model.EpgContent
import app.model.ImageType

class CarouselEpgItemContent(
    private val itemHeight: Float,
    private val item: EpgContent,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .height(itemHeight.dp)
                .width(96.dp),
            contentAlignment = Alignment.TopStart,
        ) {

            AsyncImageWithBackgroundColor(
                modifier = Modifier
                    .matchParentSize(),
                title = item.title,
                url = item.image.urlFor(itemHeight.toPx(), ImageType.Background),
            )
        }
    }
}
