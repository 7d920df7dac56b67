/*
 * Shows a channel's children, song drops and songs together in one square-song carousel, ordered
 * by orderWeight. Clicks go to callbacks that default to methods of an injected MainNavigation.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.CarouselSongSquare
import org.koin.compose.koinInject

/**
 * The defaults are bound from the navigation parameter, so passing a different navigation changes
 * every default. Passing a lambda replaces only that one action.
 */
@Composable
fun ChannelScreenListSong(
    channel: Channel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    navigation: MainNavigation = koinInject(),
    channelScreenListSongOnChannelClick: (Channel) -> Unit = navigation::channelScreenListChannelOnContentClick,
    channelScreenListSongOnSeeMoreClick: (Channel) -> Unit = navigation::channelScreenListSongOnSeeMoreClick,
    channelScreenListSongOnSongClick: (Channel, Song) -> Unit = navigation::channelScreenListSongOnSongClick,
) {

    // sortedBy is stable, so items with equal weights stay in the order children, then drops, then
    // songs. For example, a child with weight 2 and a song with weight 1 show the song first.
    val list = (channel.children + channel.songDrops + channel.songs)
        .sortedBy { it.orderWeight }

    // A clicked Content that is neither a Channel nor a Song triggers no callback. A Song's
    // callback also receives the parent channel.
    CarouselSongSquare(
        contents = list,
        title = channel.title,
        windowWidthSize = windowWidthSize,
        modifier = modifier,
        onSeeMoreClick = {
            channelScreenListSongOnSeeMoreClick(channel)
        },
        onContentClick = { content: Content ->
            when (content) {
                is Channel -> channelScreenListSongOnChannelClick(content)
                is Song -> channelScreenListSongOnSongClick(channel, content)
            }
        },
    )
}
