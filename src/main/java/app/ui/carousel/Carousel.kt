/*
 * Lays out a horizontal carousel of content items under an optional clickable title row and an
 * optional subtitle. CarouselContent fixes the subtitle to null and the arrow flag to true, then
 * hands each item to CarouselContentSlot through the content slot of CarouselContentBasic.
 * CarouselContentBasic stacks the title button, the subtitle text and a lazy row in that order,
 * and calls the supplied content lambda once for each composed item with that item's index.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.ContentItem
import app.theme.AppColors
import app.theme.AppTypography
import app.config.CardStyle

@Composable
fun CarouselContent(
    list: List<ContentItem>,
    onContentClick: (ContentItem) -> Unit,
    onSeeMoreClick: Function0<Unit>,
    title: String,
    style: CardStyle,
    modifier: Modifier,
) {
    // Because subtitle is null here, the subtitle block below is skipped for this entry point, and
    // color and both text styles fall back to their theme defaults.
    CarouselContentBasic(
        contents = list,
        onSeeMoreClick = onSeeMoreClick,
        singleIconEnd = true,
        subtitle = null,
        title = title,
        modifier = modifier,
        content = { _: Int, item: ContentItem ->
            CarouselContentSlot(
                onContentClick = onContentClick,
                style = style,
                costume = item,
            )
        },
    )
}

@Composable
fun CarouselContentBasic(
    contents: List<ContentItem>,
    onSeeMoreClick: Function0<Unit>,
    singleIconEnd: Boolean,
    subtitle: String?,
    title: String?,
    modifier: Modifier,
    color: Color = AppColors.current().onPrimary,
    titleStyle: TextStyle = AppTypography.current().bodyLarge,
    subtitleStyle: TextStyle = AppTypography.current().bodyMedium,
    content: @Composable (Int, ContentItem) -> Unit,
) {
    Column(
        modifier =
            modifier.testTag(
                "CarouselContent.CarouselContentBasic",
            ),
    ) {
        // The title row doubles as the see-more button.
        if (!title.isNullOrEmpty()) {
            // A null or empty title removes the whole button, and onSeeMoreClick then has nothing
            // to trigger it.
            Button(
                onClick = onSeeMoreClick,
                modifier = Modifier.testTag("CarouselContent.CarouselContentBasic.SeeMore"),
                shape = RectangleShape,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                    ),
                contentPadding =
                    PaddingValues(
                        start = 16.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 16.dp,
                    ),
            ) {
                // The button's content is built as a CarouselButtonContent and invoked inside the
                // button's scope; showArrow reduces to singleIconEnd, since the extra true changes
                // nothing.
                with(CarouselButtonContent(
                    text = title,
                    textStyle = subtitleStyle,
                    showArrow = singleIconEnd && true,
                )) { invoke() }
            }
        }

        // The subtitle, its padding and the 16 dp gap below it are dropped together when subtitle
        // is null or empty, so the row then sits directly under the title.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .testTag("CarouselContent.CarouselContentBasic.subTitle"),
                color = color,
                fontWeight = FontWeight.Medium,
                maxLines = 3,
                style = titleStyle,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        LazyRow(
            modifier = Modifier.testTag("CarouselContent.CarouselContentBasic.LazyRow"),
            contentPadding =
                PaddingValues(
                    horizontal = 6.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The lambda gets each item's position within contents, so indices run from 0 to
            // contents.size - 1; an empty list composes no items, but the title and subtitle still
            // show.
            itemsIndexed(contents) { index, cost ->
                content(index, cost)
            }
        }
    }
}
