/*
 * Both composables draw a channel card from Content by delegating to CarouselChannelItemBasic,
 * passing size, click handler and window width through unchanged, and each adds the rank number in
 * its own way. The expanded variant widens an outer Box, draws the number as a large outlined
 * glyph at the start, and places the card at the end so it overlaps the number. The item variant
 * passes a trailing lambda that lays a small "#N" chip over the card through the modifier that
 * CarouselChannelItemBasic hands it.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.Grey2 as grey2
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.toPx
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

// Ranked channel card with a large outlined rank number drawn behind it.
@Composable
fun CarouselChannelItemCardsHomeTop10Expanded(
    content: Content,
    height: Dp,
    onClick: () -> Unit,
    rankPosition: Int,
    width: Dp,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // Two-digit ranks get twice the extra width for the number beside the card, e.g. width 200.dp
    // gives 450.dp for rank 10 but 325.dp for rank 3.
    Box(
        modifier = modifier
            .height(height)
            .width(if (rankPosition > 9) width + 250.dp else width + 125.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Declared before the card, so the card paints over it. scale(2f) enlarges the drawn glyph
        // without changing its measured size. Stroke draws only the outline, 2.dp wide after
        // conversion to pixels. The start padding doubles for two-digit ranks.
        Text(
            text = rankPosition.toString(),
            modifier = Modifier.align(Alignment.CenterStart).scale(2f).padding(start = if (rankPosition > 9) 64.dp else 32.dp).offset(y = 30.dp),
            color = grey2,
            fontSize = 160.sp,
            fontWeight = FontWeight.Bold,
            style = typographyMaterialTheme().displayLarge.copy(
                drawStyle = Stroke(width = 2.dp.toPx().toFloat()),
            ),
        )
        // Aligned to CenterEnd so the number shows in the widened space to its left; the empty
        // trailing lambda adds no overlay.
        CarouselChannelItemBasic(
            content = content,
            height = height,
            onClick = onClick,
            width = width,
            modifier = Modifier.fillMaxHeight().align(Alignment.CenterEnd),
            windowWidthSize = windowWidthSize,
        ) { }
    }
}

// Ranked channel card with a small "#N" label in its top start corner.
@Composable
fun CarouselChannelItemCardsHomeTop10Item(
    content: Content,
    height: Dp,
    onClick: () -> Unit,
    rankPosition: Int,
    width: Dp,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // The badge Box takes the modifier that CarouselChannelItemBasic supplies to the trailing
    // lambda.
    CarouselChannelItemBasic(
        content = content,
        height = height,
        onClick = onClick,
        width = width,
        modifier = modifier,
        windowWidthSize = windowWidthSize,
    ) { innerModifier ->
        Box(modifier = innerModifier, contentAlignment = Alignment.TopStart) {
            // Modifier order matters: the outer 2.dp padding keeps the chip off the edge, clip
            // comes before background so the onPrimary fill is rounded, and the inner horizontal
            // padding stays inside the fill.
            Text(
                text = buildAnnotatedString {
                    // Only the "#" is shrunk to 10.sp, so rank 7 reads as a small "#" before a
                    // bodyMedium "7".
                    withStyle(SpanStyle(fontSize = 10.sp)) { append("#") }
                    append(rankPosition.toString())
                },
                modifier = Modifier.padding(2.dp).clip(shapesMaterialTheme().extraSmall).background(colorsMaterialTheme().onPrimary).padding(horizontal = 2.dp),
                color = colorsMaterialTheme().primary,
                fontWeight = FontWeight.Bold,
                style = typographyMaterialTheme().bodyMedium,
            )
        }
    }
}
