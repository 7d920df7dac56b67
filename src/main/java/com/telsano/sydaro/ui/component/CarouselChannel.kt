/*
 * Draws one horizontal row of content for a channel, with one composable for each channel layout;
 * each maps every child content to its own item card. Six of the eight variants pass the channel
 * title and a see-more arrow to CarouselContentBasic. In every variant that takes onContentClick,
 * a tapped child that is itself a Channel is reported directly, and any other Content reports the
 * parent channel. The playable-video variant builds its own LazyRow keyed by pid, the top-10
 * variant changes its list and header with window width, and the audio variant uses
 * CarouselHomeEvents limited to three items.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.getWidthDp

@Composable
fun CarouselChannelPortrait(
    channel: Channel,
    children: List<Content>,
    onContentClick: (channel: Channel) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // Item cards get a bare Modifier, so their size comes from the item composable and
    // windowWidthSize. isPortraitPodcast is worked out once from the parent channel's layout, so
    // every card in the row gets the same value.
    CarouselContentBasic(
        contents = children,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = channel.title,
        modifier = modifier
    ) { _, content ->
        CarouselChannelItemPortrait(
            content = content,
            isPortraitPodcast = channel.channelLayout == ChannelLayout.PORTRAIT_PODCAST,
            onClick = { onContentClick(content as? Channel ?: channel) },
            windowWidthSize = windowWidthSize,
            modifier = Modifier
        )
    }
}

@Composable
fun CarouselChannelProgramFirstHighLight(
    channel: Channel,
    children: List<Content>,
    onContentClick: (channel: Channel) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // isFirst holds only for index 0, so just the leading card gets the first-item treatment. With
    // an empty children list no card is marked first.
    CarouselContentBasic(
        contents = children,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = channel.title,
        modifier = modifier
    ) { index, content ->
        CarouselChannelItemProgramFirstHighLight(
            content = content,
            isFirst = index == 0,
            onClick = { onContentClick(content as? Channel ?: channel) },
            windowWidthSize = windowWidthSize,
            modifier = Modifier
        )
    }
}

@Composable
fun CarouselChannelPlayableVideoHighlight(
    children: List<Content>,
    getOnLinkClickListener: (Content) -> (() -> Unit)?,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // This variant has no title and no see-more action. Each card fills the parent's full width
    // through fillParentMaxWidth, so roughly one card fills the visible row, with 8 dp between
    // cards.
    LazyRow(
        modifier = modifier.testTag(
            "CarouselChannel.CarouselChannelPlayableVideoHighlight"
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys come from pid, so pids must be unique within children, because LazyRow rejects
        // duplicate keys. Returning null for contentType puts every item in one reuse pool.
        items(
            count = children.size,
            key = { children[it].pid },
            contentType = { null }
        ) {
            // The listener lookup runs for each item as it is composed. A null result is passed on
            // unchanged, so that card gets no link action.
            children[it].also { item ->
                CarouselChannelItemPlayableVideoHighlight(
                    content = item,
                    onLinkClick = getOnLinkClickListener(item),
                    windowWidthSize = windowWidthSize,
                    modifier = Modifier.fillParentMaxWidth()
                )
            }
        }
    }
}

@Composable
fun CarouselChannelAvatar(
    channel: Channel,
    children: List<Content>,
    onContentClick: (channel: Channel) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // The avatar card receives only the content's image and title, not the content itself. The
    // content is still captured in the click lambda for the Channel check.
    CarouselContentBasic(
        contents = children,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = channel.title,
        modifier = modifier
    ) { _, content ->
        CarouselChannelItemAvatar(
            image = content.image,
            onClick = { onContentClick(content as? Channel ?: channel) },
            title = content.title,
            windowWidthSize = windowWidthSize,
            modifier = Modifier
        )
    }
}

@Composable
fun CarouselChannelCardsHomeTop10(
    channel: Channel,
    children: List<Content>,
    onContentClick: (channel: Channel) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // On expanded widths the channel itself leads the carousel
    val data = if (windowWidthSize.isWidthSizeExpanded) {
        // Copying into a new list leaves the caller's children untouched. Prepending shifts every
        // child one index right: children [A, B, C] becomes [channel, A, B, C].
        children.toMutableList().apply {
            add(0, channel)
        }
    } else children

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // On non-expanded widths the title and short description sit centred above the row and the
        // row has no title or arrow. On expanded widths the title moves into the row header
        // instead.
        if (!windowWidthSize.isWidthSizeExpanded) {
            Text(
                text = channel.title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colorsMaterialTheme().onPrimary,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typographyMaterialTheme().bodyMedium
            )

            Text(
                text = channel.shortDescription,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colorsMaterialTheme().onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typographyMaterialTheme().bodyMedium
            )
        }

        // The rank formula keeps the children ranked 1, 2, 3 in both layouts. On narrow widths A
        // sits at index 0 and gets index + 1 = 1. On expanded widths the channel card takes index
        // 0 with rank 0 and isFirst, so A sits at index 1 and keeps rank 1.
        CarouselContentBasic(
            contents = data,
            onSeeMoreClick = onSeeMoreClick,
            showArrowIcon = windowWidthSize.isWidthSizeExpanded,
            subTitle = null,
            title = if (windowWidthSize.isWidthSizeExpanded) channel.title else null,
            modifier = Modifier.fillMaxWidth()
        ) { index, content ->
            CarouselChannelItemCardsHomeTop10(
                content = content,
                isFirst = index == 0,
                onClick = { onContentClick(content as? Channel ?: channel) },
                rankPosition = if (!windowWidthSize.isWidthSizeExpanded) index + 1 else index,
                windowWidthSize = windowWidthSize,
                modifier = Modifier
            )
        }
    }
}

@Composable
fun CarouselChannelCardsHomeCategories(
    channel: Channel,
    children: List<Content>,
    onContentClick: (channel: Channel) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // Same wiring as the portrait row, with only the item card differing.
    CarouselContentBasic(
        contents = children,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = channel.title,
        modifier = modifier
    ) { _, content ->
        CarouselChannelItemCardsHomeCategories(
            content = content,
            onClick = { onContentClick(content as? Channel ?: channel) },
            windowWidthSize = windowWidthSize,
            modifier = Modifier
        )
    }
}

@Composable
fun CarouselChannelCardsHomeUniverseTelsano(
    channel: Channel,
    children: List<Content>,
    onContentClick: (channel: Channel) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // Same wiring as the categories row, with only the item card differing.
    CarouselContentBasic(
        contents = children,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = channel.title,
        modifier = modifier
    ) { _, content ->
        CarouselChannelItemCardsHomeUniverseTelsano(
            content = content,
            onClick = { onContentClick(content as? Channel ?: channel) },
            windowWidthSize = windowWidthSize,
            modifier = Modifier
        )
    }
}

/**
 * The width default is worked out by getWidthDp when no value is passed, and it goes to each item
 * card rather than to the container.
 */
@Composable
fun CarouselChannelCardsHomeAudio(
    channel: Channel,
    children: List<Content>,
    onContentClick: (channel: Channel) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    width: Dp = getWidthDp()
) {
    // Content is left-aligned on expanded widths and centred otherwise.
    val horizontalAlignmentHomeEvents =
        if (windowWidthSize.isWidthSizeExpanded) Alignment.Start else Alignment.CenterHorizontally

    // take(3) keeps at most the first three children and returns fewer, without failing, when the
    // list is shorter. The container is given a null width, while each card gets the width
    // parameter.
    CarouselHomeEvents(
        alignment = horizontalAlignmentHomeEvents,
        channel = channel,
        contents = children.take(3),
        onSeeMoreClick = onSeeMoreClick,
        width = null,
        windowWidthSize = windowWidthSize,
        modifier = modifier
    ) { content ->
        CarouselChannelItemCardsHomeAudio(
            content = content,
            onClick = { onContentClick(content as? Channel ?: channel) },
            width = width,
            windowWidthSize = windowWidthSize,
            modifier = Modifier
        )
    }
}
