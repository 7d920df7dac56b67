/*
 * Lays out a home-screen events carousel in one of two forms, chosen by the card style. One form
 * is a single lazy row whose first cell is an event card. The other is a column with a centred
 * title and description, then the row, then a see-more button. Both forms share
 * CarouselHomeEventsList, which always puts one leading cell before the content items.
 * CarouselHomeEventsTextContent supplies the two header text lines.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.config.CardStyle
import app.model.Carousel
import app.model.ContentItem
import app.theme.AppColors
import app.theme.AppTypography

@Composable
fun CarouselHomeEvents(
    alignment: Alignment.Horizontal,
    carousel: Carousel,
    items: List<ContentItem>,
    onSeeMoreClick: () -> Unit,
    cardWidth: Dp?,
    cardStyle: CardStyle,
    modifier: Modifier,
    content: @Composable LazyItemScope.(ContentItem) -> Unit,
) {
    // When the event comes first, the carousel and the see-more callback go to
    // CarouselHomeEventsContent, which is rendered as the row's leading cell. In this form the row
    // stands alone and uses 16 dp gaps.
    if (cardStyle.hasEventAsFirstCard) {
        CarouselHomeEventsList(
            alignment = alignment,
            modifier = modifier.fillMaxWidth(),
            items = items,
            spaceBetweenItems = true,
            firstContent = {
                with(CarouselHomeEventsContent(
                    cardWidth = cardWidth,
                    event = carousel,
                    onSeeMoreClick = onSeeMoreClick,
                )) { invoke() }
            },
            content = content,
        )
    } else {
        // Otherwise the header text, row and button are stacked 4 dp apart. The row still gets a
        // leading cell, here PlaceholderContent, and uses tighter 8 dp gaps.
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // CenterHorizontally centres the header and the button whatever the alignment
            // parameter says. That parameter only arranges the cells inside the row.
            CarouselHomeEventsTextContent(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                title = carousel.title,
                textAlign = TextAlign.Center,
                shortDescription = carousel.shortDescription,
            )

            CarouselHomeEventsList(
                alignment = alignment,
                modifier = Modifier.fillMaxWidth(),
                items = items,
                spaceBetweenItems = false,
                firstContent = PlaceholderContent,
                content = content,
            )

            SeeMoreButton(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                onClick = onSeeMoreClick,
            )
        }
    }
}

/**
 * Renders firstContent followed by one cell per item, so an empty list still leaves the leading
 * cell. The alignment places the cells when they do not fill the row's width. The 6 dp content
 * padding keeps the outer cards away from the row's edges.
 */
@Composable
fun CarouselHomeEventsList(
    alignment: Alignment.Horizontal,
    items: List<ContentItem>,
    firstContent: @Composable LazyItemScope.() -> Unit,
    spaceBetweenItems: Boolean,
    modifier: Modifier,
    content: @Composable LazyItemScope.(ContentItem) -> Unit,
) {
    LazyRow(
        modifier = modifier.testTag("Carousel.CarouselHomeEventsList.LazyRow"),
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = PaddingValues(horizontal = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(
            space = (if (spaceBetweenItems) {
                // Example: three items plus the leading cell give three 16 dp gaps, 48 dp in all,
                // while false gives 24 dp.
                16.dp
            } else {
                8.dp
            }),
            alignment = alignment,
        ),
    ) {
        // Emitted before the items, so it always sits at index 0 and the content items start at
        // index 1.
        item(
            content = firstContent,
        )
        items(
            items = items,
        ) { item ->
            this.content(item)
        }
    }
}

/**
 * Emits a bold title and then the short description as siblings in the caller's layout, each
 * capped at two lines with an ellipsis. The same modifier goes to both Text calls, so padding and
 * alignment apply to each text separately.
 */
@Composable
fun CarouselHomeEventsTextContent(
    shortDescription: String,
    textAlign: TextAlign,
    title: String,
    modifier: Modifier,
) {
    Text(
        modifier = modifier,
        text = title,
        style = AppTypography.currentTypography.bodyMedium,
        textAlign = textAlign,
        fontWeight = FontWeight.Bold,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        color = AppColors.onPrimary,
    )
    Text(
        modifier = modifier,
        text = shortDescription,
        style = AppTypography.currentTypography.bodyMedium,
        textAlign = textAlign,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        color = AppColors.onSurfaceVariant,
    )
}
