/*
 * Renders a category tile into the caller's column: a box of fixed size holding a remotely loaded
 * image, an 8 dp gap, then the title centered underneath. The class is itself a composable
 * ColumnScope lambda, so an instance can be handed to anything that expects column content. Every
 * size, color, text style and the optional corner shape come from the constructor, and invoke only
 * lays them out. The Spacer and Text sit outside the Box, so they stack below the image in the
 * surrounding column.
 */
package app.ui.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import image.AsyncImageViews
import app.theme.AppColors

/** Category card: image box of fixed size with the centered title below it. */
class CarouselCategoryItemContent(
    val height: Dp,
    val width: Dp,
    val title: String,
    val fontWeight: FontWeight,
    val textStyle: TextStyle,
    val backgroundColor: Color,
    val imageUrl: String,
    val contentScale: ContentScale,
    val shape: RoundedCornerShape?,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The box fixes the image area to width by height, and matchParentSize makes the image
        // fill exactly that area.
        Box(
            modifier = Modifier
                .height(height)
                .width(width)
        ) {
            AsyncImageViews.RemoteImage(
                title,
                imageUrl,
                Modifier
                    .matchParentSize()
                    .let {
                        val modifier = it
                        // The clip comes before background so the background color is cut to the
                        // same rounded shape; when shape is null, neither is clipped and the
                        // corners stay square.
                        if (shape != null) {
                            modifier.clip(shape = shape)
                        } else {
                            modifier
                        }
                    }
                    .background(color = backgroundColor),
                contentScale,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The title gets the same width as the image box so centered lines line up under it; a
        // long title wraps to at most three lines, and the last one ends in an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .width(width),
            color = AppColors.colors().onPrimary,
            fontWeight = fontWeight,
            style = textStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}
