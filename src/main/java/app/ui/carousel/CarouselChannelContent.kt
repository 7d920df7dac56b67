/*
 * Composable wrappers that show a channel group as a horizontal carousel in one of several card
 * styles. Most take the group's header channel (channelSource), its channel list, click callbacks
 * and a CardStyle. They pass the list and the See more callback to a shared carousel container,
 * CarouselContentBasic or CarouselHomeEvents, along with the card composable for that style. In
 * the CarouselContentBasic variants, the header's title2 usually becomes the group name. The
 * playable video highlight differs: it builds its own LazyRow with one card per channel.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.config.CardStyle
import app.lambda.ClickHandler
import app.model.Channel
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.carousel.CarouselChannelAvatarContent
import app.ui.carousel.CarouselChannelCardsHomeAudioContent
import app.ui.carousel.CarouselChannelCategoriesContent
import app.ui.carousel.ChannelTop10Content
import app.ui.carousel.ChannelUniverseContent
import app.ui.carousel.CarouselContentBasic
import app.ui.carousel.CarouselHomeEvents
import app.config.getWidthDp

/**
 * Passes every entry of channelData to the container. The See more link is always enabled,
 * appConfig is passed as null, and carouselConfig styles the avatar card.
 */
@Composable
fun CarouselChannelAvatar(
    channelSource: Channel,
    channelData: List<Channel>,
    onContentClick: ClickHandler,
    onSeeMoreClick: () -> Unit,
    carouselConfig: CardStyle,
    modifier: Modifier
) {
    CarouselContentBasic(
        carouselItems = channelData,
        onSeeMoreClick = onSeeMoreClick,
        showSeeMore = true,
        appConfig = null,
        groupName = channelSource.title2,
        modifier = modifier
    ) { param ->
        CarouselChannelAvatarContent(
            onClick = onContentClick,
            channel = channelSource,
            viewModel = carouselConfig
        )
    }
}
/**
 * When the caller omits cardWidth, getWidthDp() is evaluated on each call. The value is forwarded
 * to the audio card along with carouselConfig.
 */
@Composable
fun CarouselChannelCardsHomeAudio(
    channelSource: Channel,
    channelData: List<Channel>,
    onContentClick: ClickHandler,
    onSeeMoreClick: () -> Unit,
    carouselConfig: CardStyle,
    modifier: Modifier,

    cardWidth: Float = getWidthDp()
) {
    // carouselConfig.alignStart chooses the header alignment. True gives Alignment.Start and false
    // gives Alignment.CenterHorizontally.
    val horizontalAlignment =
        if (carouselConfig.alignStart) Alignment.Start else Alignment.CenterHorizontally

    // take(3) keeps at most the first three channels. A list of five shows three, a list of two
    // shows both, and an empty list shows none. The whole header channel goes in as carouselHeader
    // rather than just its title.
    CarouselHomeEvents(
        headerAlignment= horizontalAlignment,
        carouselHeader = channelSource,
        carouselItems = channelData.take(3),
        onSeeMoreClick = onSeeMoreClick,
        carouselLimit = null,
        carouselConfig = carouselConfig,
        modifier = modifier
    ) { param ->
        CarouselChannelCardsHomeAudioContent(
            onClick = onContentClick,
            channel = channelSource,
            viewModel = carouselConfig,
            cardWidth = cardWidth
        )
    }
}

/**
 * Uses the same container settings as the avatar carousel. The card is supplied through the named
 * content parameter and styled by cardStyle.
 */
@Composable
fun CarouselChannelCardsHomeCategories(
    channelSource: Channel,
    channelData: List<Channel>,
    onContentClick: ClickHandler,
    onSeeMoreClick: () -> Unit,
    cardStyle: CardStyle,
    modifier: Modifier
) {
    CarouselContentBasic(
        carouselItems = channelData,
        onSeeMoreClick = onSeeMoreClick,
        showSeeMore = true,
        appConfig = null,
        groupName = channelSource.title2,
        modifier = modifier,
        content = {
            CarouselChannelCategoriesContent(
                onItemClick = onContentClick,
                channelSource = channelSource,
                cardStyle = cardStyle
            )
        }
    )
}

@Composable
fun CarouselChannelCardsHomeTop10(
    channelSource: Channel,
    channelData: List<Channel>,
    onContentClick: ClickHandler,
    onSeeMoreClick: () -> Unit,
    carouselConfig: CardStyle,
    modifier: Modifier
) {

    // With alignStart, the header channel is inserted at index 0 of a copy of channelData. For
    // example, ten channels become eleven with channelSource first, and the caller's list is not
    // modified. Without alignStart, the list is used as given.
    val adjustedData = if (carouselConfig.alignStart) {
        val mutableList = channelData.toMutableList()
        mutableList.add(0, channelSource) // Channel an den Anfang setzen
        mutableList
    } else channelData
    // Stacks the optional header texts above the carousel with 8 dp between them. The caller's
    // modifier applies to this Column.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {

        // Without alignStart, the header is drawn here as a centred title and short description,
        // each clipped to two lines with an ellipsis. The carousel below then gets no group name
        // and no See more link, so the header appears in only one of the two places.
        if (!carouselConfig.alignStart) {
            Text(
                text = channelSource.title2,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontWeight = FontWeight.Bold,
                color = AppColors.current.onPrimary,
                style = AppTypography.currentTypography.bodyMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Text(
                text = channelSource.shortDescription2,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppColors.current.onSurfaceVariant,
                style = AppTypography.currentTypography.bodyMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        // showSeeMore and groupName follow alignStart, matching the header choice above. A fresh
        // fillMaxWidth modifier lets the row span the whole column.
        CarouselContentBasic(
            carouselItems = adjustedData,
            onSeeMoreClick = onSeeMoreClick,
            showSeeMore = carouselConfig.alignStart,
            appConfig = null,
            groupName = if (carouselConfig.alignStart) channelSource.title2 else null,
            modifier = Modifier.fillMaxWidth()
        ) { param ->
            ChannelTop10Content(
                onChannelClick = onContentClick,
                channelGroup = channelSource,
                carouselConfig = carouselConfig,
            )
        }
    }
}

/**
 * Uses the same container settings as the avatar carousel, with the universe card styled by
 * carouselConfig.
 */
@Composable
fun CarouselChannelCardsHomeUniverse(
    channelSource: Channel,
    channelData: List<Channel>,
    onContentClick: ClickHandler,
    onSeeMoreClick: () -> Unit,
    carouselConfig: CardStyle,
    modifier: Modifier
) {
    CarouselContentBasic(
        carouselItems = channelData,
        onSeeMoreClick = onSeeMoreClick,
        showSeeMore = true,
        appConfig = null,
        groupName = channelSource.title2,
        modifier = modifier
    ) { param ->
        ChannelUniverseContent(
            onChannelClick = onContentClick,
            channelGroup = channelSource,
            carouselConfig = carouselConfig
        )
    }
}


/**
 * Has no header channel and no See more link. Each channel in channelData becomes its own card and
 * receives that channel directly, with getOnLinkClickListener as its click handler.
 */
@Composable
fun CarouselChannelPlayableVideoHighlight(
    channelData: List<Channel>,
    getOnLinkClickListener: ClickHandler,
    carouselConfig: CardStyle,
    modifier: Modifier
) {
    // The test tag lets UI tests find this row. Cards are spaced 8 dp apart.
    LazyRow(
     modifier= modifier.testTag("CarouselChannel.CarouselChannelPlayableVideoHighlight"),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Adds one item per channel in list order without a key, so items are tracked by position.
        // An empty list gives an empty row.
        channelData.forEach { channel ->
            item {
                PlayableVideoChannelHighlightContent(
                    onChannelClick = getOnLinkClickListener,
                    channel = channel,
                    carouselConfig = carouselConfig
                )
            }
        }
    }
}

/**
 * Uses the same container settings as the avatar carousel; carouselConfig is passed to the
 * portrait card as options.
 */
@Composable
fun CarouselChannelPortrait(
    channelSource: Channel,
    channelData: List<Channel>,
    onContentClick: ClickHandler,
    onSeeMoreClick: () -> Unit,
    carouselConfig: CardStyle,
    modifier: Modifier
) {
    CarouselContentBasic(
        carouselItems = channelData,
        onSeeMoreClick = onSeeMoreClick,
        showSeeMore = true,
        appConfig = null,
        groupName = channelSource.title2,
        modifier = modifier
    ) { param ->
        ChannelPortrait(
            channel = channelSource,
            onClick = onContentClick,
            options = carouselConfig
        )
    }
}

/**
 * Uses the same container settings as the avatar carousel, with carouselConfig passed as options
 * to the first-highlight card.
 */
@Composable
fun CarouselChannelProgramFirstHighLight(
    channelSource: Channel,
    channelData: List<Channel>,
    onContentClick: ClickHandler,
    onSeeMoreClick: () -> Unit,
    carouselConfig: CardStyle,
    modifier: Modifier
) {
    CarouselContentBasic(
        carouselItems = channelData,
        onSeeMoreClick = onSeeMoreClick,
        showSeeMore = true,
        appConfig = null,
        groupName = channelSource.title2,
        modifier = modifier
    ) { param ->
        FirstHighlightChannel(
            onClick = onContentClick,
            channel = channelSource,
            options = carouselConfig
        )
    }
}
