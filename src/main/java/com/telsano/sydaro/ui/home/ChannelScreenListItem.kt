/*
 * Renders one row of a lazy channel list by choosing a composable from the channel's layout. The
 * holder keeps the full channel list, an optional layout that overrides each channel's own, and
 * the window width class that it passes to the row composables. Content is called per row with an
 * index into that list. It applies the override to a copy of that channel, then dispatches on the
 * resulting layout. Every branch starts from the same full-width, content-height modifier, and
 * layouts not named in any branch draw nothing.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.CarouselBanner
import org.koin.compose.koinInject

/**
 * A null channelLayout keeps each channel's own layout; a non-null one replaces it for display.
 */
class ChannelScreenListItem(
    private val items : List<Channel>,
    private val channelLayout : ChannelLayout?,
    private val windowWidthSize : WindowWidthSize
) {

    @Composable
    fun Content(it : LazyItemScope, index : Int) {

        // index must lie in 0 until items.size, otherwise items[index] throws
        // IndexOutOfBoundsException.
        var channel = items[index]

        // A forced layout applies to every channel except advertising slots
        if (channelLayout != null && channel.channelLayout != ChannelLayout.ADVERTISING)
            // copy leaves the list entry unchanged; for example, with an override of PORTRAIT a
            // LANDSCAPE channel is drawn by ChannelScreenListChannel, while an ADVERTISING channel
            // still reaches CarouselAdvertisingView.
            channel = channel.copy(channelLayout = channelLayout)

        // Shared by all branches; the tournament branch adds a fixed 560 dp height on top of it.
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()

        when(channel.channelLayout){

            ChannelLayout.PORTRAIT,
            ChannelLayout.PORTRAIT_PODCAST,
            ChannelLayout.PORTRAIT_PROGRAM,
            ChannelLayout.AVATAR,
            ChannelLayout.PROGRAMFIRSTHIGHLIGHT,
            ChannelLayout.PLAYABLEVIDEOHIGHLIGHT,
            ChannelLayout.V2_NIU,
            ChannelLayout.V2_CARDS_HOME_TOP10,
            ChannelLayout.V2_CARDS_HOME_CATEGORIAS,
            ChannelLayout.V2_CARDS_HOME_UNIVERSO_TELSANO,
            ChannelLayout.V2_CARDS_HOME_AUDIO,
            ChannelLayout.V2_CARDS_HOME_PROGRAM_HIGHLIGHT_SEPARATED_TEXT,
            ChannelLayout.V2_CARDS_HOME_PROGRAM_HIGHLIGHT_OVERLAY_TEXT ->
                ChannelScreenListChannel(
                    channel = channel,
                    windowWidthSize = windowWidthSize,
                    modifier = modifier
                )

            ChannelLayout.SQUARE ->
                ChannelScreenListSong(
                    channel = channel,
                    windowWidthSize = windowWidthSize,
                    modifier = modifier
                )

            ChannelLayout.LANDSCAPE,
            ChannelLayout.COLUMNISTDETAILS,
            ChannelLayout.PROGRAMDETAILS,
            ChannelLayout.POPULARMOVIE,
            ChannelLayout.PROGRAMHIGHLIGHT,
            ChannelLayout.PROGRAMPARALLAXHIGHLIGHT,
            ChannelLayout.CONTINUEWATCHING,
            ChannelLayout.V2_CARDS_CONTINUE_ASSISTINDO,
            ChannelLayout.V2_CARDS_HOME_EVENTOS,
            ChannelLayout.V2_CARDS_HOME_DESTAQUES,
            ChannelLayout.V2_CARDS_HOME_PROGRAM_HIGHLIGHT_WITH_EPISODES ->
                ChannelScreenListMovie(
                    channel = channel,
                    windowWidthSize = windowWidthSize,
                    modifier = modifier
                )

            // The advertising view receives only the ad unit, not the window width.
            ChannelLayout.ADVERTISING ->
                CarouselAdvertisingView(
                    adUnit = channel.adUnit,
                    modifier = modifier
                )

            // NONE is matched here too, so a channel with no layout still renders through
            // ChannelScreenListContent rather than falling to the empty else branch.
            ChannelLayout.MOST_VIEW,
            ChannelLayout.LIVE,
            ChannelLayout.VOD,
            ChannelLayout.SEARCH,
            ChannelLayout.RADIO,
            ChannelLayout.MOVIERECOMENDATION,
            ChannelLayout.PROGRAMRECOMENDATION,
            ChannelLayout.USERFAVORITES,
            ChannelLayout.NONE ->
                ChannelScreenListContent(
                    channel = channel,
                    windowWidthSize = windowWidthSize,
                    modifier = modifier
                )

            // The tournament's match schedule, in a box of its own height so its list scrolls to
            // today's round.
            ChannelLayout.TOURNAMENTPAGE ->
                koinInject<MainNavigation>().ScreenTournament(
                    pid = channel.pid,
                    modifier = modifier.height(560.dp)
                )

            // The banner takes the expanded and medium width flags as separate booleans instead of
            // the WindowWidthSize itself.
            ChannelLayout.HIGHLIGHT ->
                CarouselBanner (
                    channel = channel,
                    widthSizeExpanded = windowWidthSize.isWidthSizeExpanded,
                    widthSizeMedium = windowWidthSize.isWidthSizeMedium,
                    modifier = modifier
                )

            else -> {}
        }
    }
}
