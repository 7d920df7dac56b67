/*
 * Renders a home-screen carousel of content items under a channel heading, with a layout chosen by
 * window width. CarouselHomeEvents picks the layout and hands both cases to
 * CarouselHomeEventsList, which draws a horizontal lazy row of one leading slot followed by one
 * caller-drawn slot per item. CarouselHomeEventsTextContent draws the channel title and short
 * description. On expanded widths the heading and see-more button live inside the row's leading
 * slot; otherwise they sit above and below the row, and the leading slot is left empty.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

@Composable
fun <T : Content> CarouselHomeEvents(
  alignment: Alignment.Horizontal,
  channel: Channel,
  contents: List<T>,
  onSeeMoreClick: () -> Unit,
  width: Dp?,
  windowWidthSize: WindowWidthSize,
  modifier: Modifier,
  content: @Composable (item: T) -> Unit
) {
  // Expanded branch: the heading column becomes the first item of the row, fixed at 200.dp tall
  // and as wide as 40% of the row's parent unless a width is given; the caller's modifier is
  // widened to fill the available width.
  if (windowWidthSize.isWidthSizeExpanded) CarouselHomeEventsList(
    alignment = alignment,
    contents = contents,
    firstContent = {
      val itemModifier = Modifier.height(200.dp)
      Column(
        // Any given width switches to a fixed 320.dp item width
        modifier = if (width != null) itemModifier.width(320.dp) else itemModifier.fillParentMaxWidth(0.4f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
      ) {
        CarouselHomeEventsTextContent(
          shortDescription = channel.shortDescription,
          textAlign = TextAlign.Start,
          title = channel.title,
          modifier = Modifier.padding(end = 32.dp, bottom = 8.dp)
        )
        // The see-more button sits directly under the heading text inside the leading slot, so it
        // scrolls away with the row.
        CarouselItemButtonSeeMore(
          onClick = onSeeMoreClick,
          modifier = Modifier
        )
      }
    },
    isWidthSizeExpanded = true,
    modifier = modifier.fillMaxWidth(),
    content = content
  ) else Column(
    modifier = modifier,
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.spacedBy(4.dp)
  ) {
    // Compact branch: the heading is centred above the row, and the see-more button is centred
    // below it.
    CarouselHomeEventsTextContent(
      shortDescription = channel.shortDescription,
      textAlign = TextAlign.Center,
      title = channel.title,
      modifier = Modifier.padding(horizontal = 16.dp)
        .align(Alignment.CenterHorizontally)
    )
    // An empty leading lambda keeps the list API identical for both layouts while drawing nothing
    // before the items.
    CarouselHomeEventsList(
      alignment = alignment,
      contents = contents,
      firstContent = {},
      isWidthSizeExpanded = false,
      modifier = Modifier.fillMaxWidth(),
      content = content
    )
    CarouselItemButtonSeeMore(
      onClick = onSeeMoreClick,
      modifier = Modifier.align(Alignment.CenterHorizontally)
    )
  }
}

@Composable
fun <T : Content> CarouselHomeEventsList(
  alignment: Alignment.Horizontal,
  contents: List<T>,
  firstContent: @Composable LazyItemScope.() -> Unit,
  isWidthSizeExpanded: Boolean,
  modifier: Modifier,
  content: @Composable (item: T) -> Unit
) {
  val padding = 6.dp
  // Items are spaced 16.dp apart when expanded and 8.dp otherwise; the alignment positions them
  // when they do not fill the row's width.
  LazyRow(
    modifier = modifier
      .testTag("Carousel.CarouselHomeEventsList.LazyRow"),
    contentPadding = PaddingValues(
      horizontal = padding
    ),
    horizontalArrangement = Arrangement.spacedBy(if (isWidthSizeExpanded) 16.dp else 8.dp, alignment),
    verticalAlignment = Alignment.CenterVertically
  ) {
    item { firstContent() }
    // Each item is keyed by its pid, so the pids must be unique within contents.
    items(
      items = contents,
      key = Content::pid,
      itemContent = { item -> content(item) }
    )
  }
}

/**
 * The one modifier is applied to each Text separately, so padding and alignment repeat for the
 * title and the description.
 */
@Composable
fun CarouselHomeEventsTextContent(
  shortDescription: String,
  textAlign: TextAlign,
  title: String,
  modifier: Modifier
) {
  // The title is bold in the onPrimary colour and, like the description, is cut to two lines with
  // an ellipsis.
  Text(
    text = title,
    modifier = modifier,
    color = colorsMaterialTheme().onPrimary,
    fontWeight = FontWeight.Bold,
    textAlign = textAlign,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = typographyMaterialTheme().bodyMedium
  )
  Text(
    text = shortDescription,
    modifier = modifier,
    color = colorsMaterialTheme().onSurfaceVariant,
    textAlign = textAlign,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = typographyMaterialTheme().bodyMedium
  )
}
