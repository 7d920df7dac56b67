/*
 * Draws one clickable category entry for a carousel: a fixed-size image area and a caption of the
 * same width, both placed inside a basic card that gets the caller's modifier and click handler.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.ui.AsyncImagePlaceholder
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme

// Category carousel item: an image placeholder stacked above a centered title.
@Composable
fun CarouselChannelItemCategory(
    background: String?,
    contentScale: ContentScale,
    fontWeight: FontWeight,
    height: Dp,
    imageBackground: Color,
    onClick: () -> Unit,
    shape: Shape?,
    style: TextStyle,
    title: String,
    width: Dp,
    modifier: Modifier,
) {
    // The caller's modifier and onClick go only to the outer card; the children build fresh
    // Modifiers, so outer sizing does not reach the image box or caption directly.
    CarouselContentItemCardBasic(
        modifier = modifier,
        onClick = onClick,
    ) {
        // The image area's size comes from the height and width arguments; matchParentSize lets
        // the placeholder fill the box without changing the box's size.
        Box(
            modifier = Modifier
                .height(height = height)
                .width(width = width),
        ) {
            // The title also serves as the image's contentDescription, and a null background is
            // passed on as the url unchanged.
            AsyncImagePlaceholder(
                contentDescription = title,
                url = background,
                modifier = Modifier
                    .matchParentSize()
                    .then(
                        other = when (shape) {
                            // A null shape adds no clip. When a shape is given, the clip comes
                            // before the background, so the color is painted only inside that
                            // shape.
                            null -> Modifier
                            else -> Modifier.clip(shape = shape)
                        },
                    )
                    .background(color = imageBackground),
                contentScale = contentScale,
            )
        }
        Spacer(Modifier.height(height = 8.dp))
        // The caption uses the image's width, so the centered text sits under the image, and text
        // past three lines ends in an ellipsis. The theme's onPrimary color overrides any color in
        // style.
        Text(
            color = colorsMaterialTheme().onPrimary,
            fontWeight = fontWeight,
            maxLines = 3,
            modifier = Modifier.width(width = width),
            overflow = TextOverflow.Ellipsis,
            style = style,
            text = title,
            textAlign = TextAlign.Center,
        )
    }
}
