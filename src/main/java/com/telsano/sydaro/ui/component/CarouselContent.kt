/*
 * Shows a list of Content items as a horizontally scrolling row, with an optional clickable
 * heading and an optional subtitle above it. CarouselContent is a fixed setup of
 * CarouselContentBasic: the arrow is shown, there is no subtitle, and each item is drawn by
 * CarouselContentItem. CarouselContentBasic is generic over any Content subtype and takes its item
 * renderer as a lambda that receives both the index and the item. It stacks the heading, the
 * subtitle and the row in one Column.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

/**
 * Ignores the item index. Each item's click passes that same item to onContentClick, and
 * windowWidthSize is used only by the item renderer. The caller's modifier goes to the outer
 * Column, while every item gets a plain Modifier.
 */
@Composable
fun CarouselContent(contents: List<Content>,
                    onContentClick: (content: Content) -> Unit,
                    onSeeMoreClick: () -> Unit,
                    title: String, windowWidthSize: WindowWidthSize,
                    modifier: Modifier) {

    CarouselContentBasic(contents = contents, onSeeMoreClick = onSeeMoreClick, showArrowIcon = true, subTitle = null, title = title, modifier = modifier,
        content = { _:Int,  item ->
            CarouselContentItem(content = item, onClick = { onContentClick.invoke(item) }, windowWidthSize = windowWidthSize, modifier = Modifier)
        }
    )
}

/**
 * The colour and text-style defaults are read from the theme each time this composes. The title
 * and subtitle are each drawn only when they are non-null and non-empty.
 */
@Composable
fun <T: Content> CarouselContentBasic(contents: List<T>,
                                      onSeeMoreClick: () -> Unit,
                                      showArrowIcon: Boolean,
                                      subTitle: String?,
                                      title: String?, modifier: Modifier,
                                      subTitleColor: Color = colorsMaterialTheme().onPrimary,
                                      subTitleTextStyle: TextStyle = typographyMaterialTheme().bodyLarge,
                                      textStyle: TextStyle = typographyMaterialTheme().bodyMedium,
                                      content: @Composable (Int, T) -> Unit) {
    Column(
        modifier = modifier.testTag("CarouselContent.CarouselContentBasic"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty title removes the whole button, so onSeeMoreClick cannot fire. This
        // check is also why the title!! below cannot throw.
        if (title.isNullOrEmpty().not()) {
            // Uses a transparent, rectangular button so the heading looks like plain text. It has
            // 16dp of padding on the start and bottom only.
            Button(
                onClick = { onSeeMoreClick.invoke() },
                modifier = Modifier.testTag("CarouselContent.CarouselContentBasic.SeeMore"),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
            ) {
                // The heading colour is always the theme's onPrimary, whatever subTitleColor is,
                // and its style is the textStyle parameter.
                Text(
                    text = title!!,
                    color = colorsMaterialTheme().onPrimary,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    style = textStyle,
                )

                // When showArrowIcon is true, the arrow icon follows the title after a 4dp gap.
                if(showArrowIcon) {
                    Spacer(modifier = Modifier.width(4.dp))

                    Icon(
                        imageVector = Icons.Filled.ArrowForwardIos,
                        contentDescription = null,
                        modifier = Modifier.testTag("CarouselContent.CarouselContentBasic.Arrow")
                    )
                }
            }
        }

        // The 16dp spacer below is added only together with the subtitle, so a missing subtitle
        // leaves no gap.
        if(subTitle.isNullOrEmpty().not()) {
            Text(
                text = subTitle!!,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("CarouselContent.CarouselContentBasic.subTitle"),
                color = subTitleColor,
                fontWeight = FontWeight.Medium,
                maxLines = 3,
                style = subTitleTextStyle)

            Spacer(modifier = Modifier.height(16.dp))
        }

        // The row has 6dp of padding at each end and 8dp between items. For example, three items
        // of width w take up 6+w+8+w+8+w+6 = 3w+28 dp.
        LazyRow(
            modifier = Modifier.testTag("CarouselContent.CarouselContentBasic.LazyRow"),
            contentPadding = PaddingValues(horizontal = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each item's key is its pid, so an item keeps its state when the list changes order.
            // Compose requires these keys to be unique, and a duplicate pid fails at runtime.
            itemsIndexed(contents, key = { _, item -> item.pid }) { index, item ->
                content.invoke(index, item)
            }
        }
    }
}
