/*
 * Picks one carousel for a channel according to its layout, and routes its clicks to navigation.
 * The children are sorted once. A when on channelLayout then hands them, the window width size and
 * the modifier to the matching carousel composable. Layouts not matched explicitly fall through to
 * a generic content carousel. Clicks go through two callbacks that default to methods of a
 * MainNavigation resolved from Koin, so callers can replace the click handling.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.CarouselChannelCardsHomeAudio
import com.telsano.sydaro.ui.component.CarouselChannelCardsHomeCategories
import com.telsano.sydaro.ui.component.CarouselChannelCardsHomeTop10
import com.telsano.sydaro.ui.component.CarouselChannelCardsHomeUniverseTelsano
import com.telsano.sydaro.ui.component.CarouselChannelAvatar
import com.telsano.sydaro.ui.component.CarouselChannelPlayableVideoHighlight
import com.telsano.sydaro.ui.component.CarouselChannelPortrait
import com.telsano.sydaro.ui.component.CarouselChannelProgramFirstHighLight
import com.telsano.sydaro.ui.component.CarouselChannelItemCardsHomeProgramHighlightOverlayText
import com.telsano.sydaro.ui.component.CarouselChannelItemCardsHomeProgramHighlightSeparatedText
import com.telsano.sydaro.ui.component.CarouselContent
import org.koin.compose.koinInject

/**
 * The navigation default is resolved by koinInject during composition, and both callback defaults
 * are bound to that same instance. Passing explicit callbacks replaces the click routing for most
 * branches, but the playable video branch still calls navigation directly.
 */
@Composable
fun ChannelScreenListChannel(
    channel: Channel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    navigation: MainNavigation = koinInject(),
    channelScreenListChannelOnContentClick: (Channel) -> Unit = navigation::channelScreenListChannelOnContentClick,
    channelScreenListChannelOnSeeMoreClick: (Channel) -> Unit = navigation::channelScreenListChannelOnSeeMoreClick,
) {
    // Sorts ascending by orderWeight. sortedBy is stable, so children with equal weights keep
    // their original order: weights 2, 1, 2 yield the 1 first, then the two 2s as they appeared.
    // The result is a new list, and an empty children list simply gives the carousel nothing to
    // show.
    val childrenContent = channel.children.sortedBy { it.orderWeight }

    // Each branch renders exactly one composable. Wherever a see-more action is wired, it receives
    // the parent channel, never a child.
    when (channel.channelLayout) {
        // The three portrait variants are not distinguished here; they get the same carousel with
        // the same arguments.
        ChannelLayout.PORTRAIT, ChannelLayout.PORTRAIT_PODCAST, ChannelLayout.PORTRAIT_PROGRAM -> {
            CarouselChannelPortrait(
                channel = channel,
                children = childrenContent,
                onContentClick = { channelScreenListChannelOnContentClick(it) },
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        ChannelLayout.AVATAR -> {
            CarouselChannelAvatar(
                channel = channel,
                children = childrenContent,
                onContentClick = { channelScreenListChannelOnContentClick(it) },
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        ChannelLayout.PROGRAMFIRSTHIGHLIGHT -> {
            CarouselChannelProgramFirstHighLight(
                channel = channel,
                children = childrenContent,
                onContentClick = { channelScreenListChannelOnContentClick(it) },
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        // This branch does not use the two click callbacks. Each item's link listener is built
        // from the injected navigation, with the item's description passed as the link, and no
        // see-more action is wired.
        ChannelLayout.PLAYABLEVIDEOHIGHLIGHT, ChannelLayout.V2_NIU-> {
            // LocalContext.current can only be read during composition. It is captured here and
            // closed over by the lambda below, which is not itself a composable scope.
            val currentContext = LocalContext.current
            CarouselChannelPlayableVideoHighlight(
                children = childrenContent,
                getOnLinkClickListener = { content -> navigation.getOnLinkClickListener(currentContext,content.description) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        ChannelLayout.V2_CARDS_HOME_TOP10 -> {
            CarouselChannelCardsHomeTop10(
                channel = channel,
                children = childrenContent,
                onContentClick = { channelScreenListChannelOnContentClick(it) },
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        ChannelLayout.V2_CARDS_HOME_CATEGORIAS -> {
            CarouselChannelCardsHomeCategories(
                channel = channel,
                children = childrenContent,
                onContentClick = { channelScreenListChannelOnContentClick(it) },
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        ChannelLayout.V2_CARDS_HOME_UNIVERSO_TELSANO -> {
            CarouselChannelCardsHomeUniverseTelsano(
                channel = channel,
                children = childrenContent,
                onContentClick = { channelScreenListChannelOnContentClick(it) },
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        ChannelLayout.V2_CARDS_HOME_AUDIO -> {
            CarouselChannelCardsHomeAudio(
                channel = channel,
                children = childrenContent,
                onContentClick = { channelScreenListChannelOnContentClick(it) },
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        // Unlike the carousels above, this renders the channel itself as a single item. The sorted
        // children are not passed, and a content click reports the channel, not a child.
        ChannelLayout.V2_CARDS_HOME_PROGRAM_HIGHLIGHT_SEPARATED_TEXT -> {
            CarouselChannelItemCardsHomeProgramHighlightSeparatedText(
                content = channel as Content,
                onContentClick = { channelScreenListChannelOnContentClick(channel) },
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        // Same single-item rendering as the separated-text variant, but only a see-more action is
        // wired; no content-click callback is passed.
        ChannelLayout.V2_CARDS_HOME_PROGRAM_HIGHLIGHT_OVERLAY_TEXT -> {
            CarouselChannelItemCardsHomeProgramHighlightOverlayText(
                content = channel as Content,
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }

        else -> {
            // Fallback carousel for every remaining layout, showing the channel title as the
            // heading over the sorted children.
            CarouselContent(
                contents = childrenContent,
                // Non-channel children fall back to the parent channel
                onContentClick = { content -> channelScreenListChannelOnContentClick(content as? Channel ?: channel) },
                onSeeMoreClick = { channelScreenListChannelOnSeeMoreClick(channel) },
                title = channel.title,
                windowWidthSize = windowWidthSize,
                modifier = modifier,
            )
        }
    }
}
