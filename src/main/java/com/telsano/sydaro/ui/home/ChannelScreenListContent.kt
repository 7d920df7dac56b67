/*
 * Shows a channel's children as a carousel ordered by orderWeight and turns each tap into a
 * navigation call chosen by the content's kind. Channels open on their own, movies open together
 * with their parent channel, and songs are routed by the parent channel's type. The "see more"
 * action opens the parent channel itself. Navigation comes from Koin unless a caller passes one.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelType
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.CarouselContent
import org.koin.compose.koinInject

@Composable
fun ChannelScreenListContent(
    channel: Channel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    navigation: MainNavigation = koinInject()
) {
    // sortedBy is stable, so children with equal orderWeight keep their allChildren order; weights
    // A=2, B=1, C=1 give B, C, A.
    val sortedChildren = channel.allChildren.sortedBy { it.orderWeight }

    CarouselContent(
        contents = sortedChildren,
        windowWidthSize = windowWidthSize,
        onContentClick = { content: Content ->
            when (content) {
                is Channel -> {
                    navigation.navigateToContent(content)
                }

                is Movie -> {
                    // Unlike the Channel branch, the parent channel is passed along with the
                    // movie.
                    navigation.navigateToContent(channel, content)
                }

                is Song -> {
                    // Songs open differently depending on whether the channel is a recorded or live audio program
                    when (channel.channelType) {
                        // For any channel type other than these two, the empty else branch makes a
                        // song tap do nothing.
                        ChannelType.AUDIOPROGRAM -> {
                            navigation.navigateFromAudioProgram(channel, content)
                        }

                        ChannelType.LIVEAUDIOPROGRAM -> {
                            navigation.navigateFromLiveAudioProgram(channel, content)
                        }

                        else -> {}
                    }
                }
            }
        },
        onSeeMoreClick = {
            navigation.navigateToContent(channel)
        },
        title = channel.title,
        modifier = modifier
    )
}
