/*
 * Chooses card size, shape and styling for the home-screen carousel items from the window width
 * class, then passes the result to CarouselChannelItemBasic or CarouselChannelItemCategory to draw
 * it. Each entry point checks isWidthSizeExpanded once per value it derives. The categories card
 * changes layout entirely between width classes. The universe card adds a gradient and title
 * overlay through a trailing lambda. The audio card scales with a width the caller passes in.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.toPx
import com.telsano.sydaro.domain.ui.util.verticalGradient

@Composable
fun CarouselChannelItemCardsHomeCategories(
    content: Content,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    // Expanded windows get a tall 156×278 dp card with no title; other widths get a 60 dp category
    // icon with the title.
    if (windowWidthSize.isWidthSizeExpanded) {
        CarouselChannelItemBasic(
            modifier = modifier,
            content = content,
            windowWidthSize = windowWidthSize,
            width = 156.dp,
            height = 278.dp,
            withTitle = false,
            onClick = onClick
        )
    } else {
        // A 60 dp corner radius on a 60 dp square clamps to half the side, so the icon is drawn as
        // a circle. The image is requested at 60 dp converted to pixels, with the Icon type, so
        // its resolution matches the drawn size.
        CarouselChannelItemCategory(
            modifier = modifier,
            shape = RoundedCornerShape(60.dp),
            background = content.image.getImageUrl(60.dp.toPx(), Image.Type.Icon),
            title = content.title,
            contentScale = ContentScale.Fit,
            fontWeight = FontWeight.Normal,
            width = 60.dp,
            height = 60.dp,
            imageBackground = colorsMaterialTheme().primary,
            style = typographyMaterialTheme().bodySmall,
            onClick = onClick
        )
    }
}

@Composable
fun CarouselChannelItemCardsHomeUniverseTelsano(
    content: Content,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    // Width and height are chosen separately: expanded cards are 384×356 dp, others 206×140 dp.
    val width = if (windowWidthSize.isWidthSizeExpanded) 384.dp else 206.dp
    val height = if (windowWidthSize.isWidthSizeExpanded) 356.dp else 140.dp
    CarouselChannelItemBasic(
        modifier = modifier,
        content = content,
        windowWidthSize = windowWidthSize,
        width = width,
        height = height,
        withTitle = false,
        onClick = onClick
    ) {
        // The lambda's `it` is the modifier supplied by CarouselChannelItemBasic. The gradient
        // runs from transparent to the theme surface colour, so the title drawn over it stays
        // readable.
        Box(
            modifier = it.verticalGradient(
                listOf(Color.Transparent, colorsMaterialTheme().surface)
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Text's own BottomCenter alignment overrides the Box's TopStart. The bottom
            // padding grows from 8 dp to 32 dp on expanded windows.
            Text(
                modifier = Modifier
                    .padding(
                        bottom = if (windowWidthSize.isWidthSizeExpanded) 32.dp else 8.dp
                    )
                    .align(Alignment.BottomCenter),
                text = content.title,
                fontWeight = FontWeight.Bold,
                style = if (windowWidthSize.isWidthSizeExpanded) {
                    typographyMaterialTheme().displayMedium
                } else {
                    typographyMaterialTheme().bodyLarge
                }
            )
        }
    }
}

@Composable
fun CarouselChannelItemCardsHomeAudio(
    content: Content,
    onClick: () -> Unit,
    width: Dp,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    // Square card sized as a fraction of the available width
    val itemWidth = width * (if (windowWidthSize.isWidthSizeExpanded) .17f else .28f)
    // The card is square: 1000 dp of width on an expanded window gives 170 dp, while 400 dp on a
    // smaller window gives 112 dp.
    CarouselChannelItemBasic(
        modifier = modifier,
        content = content,
        windowWidthSize = windowWidthSize,
        width = itemWidth,
        height = itemWidth,
        onClick = onClick
    )
}
