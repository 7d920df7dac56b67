/*
 * Draws one square song card: a clickable basic card around content sized by screen width.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

@Composable
fun CarouselSongItemSquare(
    content: Content,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {

    // Expanded widths get 156.dp of height and others 140.dp, while width stays 160.dp, so a card
    // is 160×156 or 160×140.
    val height =
        if (windowWidthSize.isWidthSizeExpanded)
            156.dp
        else
            140.dp

    val width = 160.dp

    // The caller's modifier and click go on the outer card; the inner content gets a fresh
    // Modifier.
    CarouselContentItemCardBasic(
        onClick = onClick,
        modifier = modifier
    ) {
        CarouselContentItemCardContentBasic(
            content = content,
            height = height,
            width = width,
            windowWidthSize = windowWidthSize,
            modifier = Modifier
        )
    }

}
