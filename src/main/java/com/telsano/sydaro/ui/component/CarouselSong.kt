/*
 * Shows a titled carousel of songs as square cards by handing the list to CarouselContentBasic,
 * which calls the item lambda once per content.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

@Composable
fun CarouselSongSquare(
    contents: List<Content>,
    onContentClick: (Content) -> Unit,
    onSeeMoreClick: () -> Unit,
    title: String,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {

    // The arrow icon is always shown and no subtitle is set; the passed modifier styles the whole
    // carousel, while each card gets a bare Modifier and ignores the index.
    CarouselContentBasic(
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = title,
        modifier = modifier,
        content = { index: Int, content: Content ->

            CarouselSongItemSquare(
                content = content,
                onClick = {
                    onContentClick(content)
                },
                windowWidthSize = windowWidthSize,
                modifier = Modifier
            )

        },
        contents = contents
    )

}
