/*
 * Shows a podcast episode's detail by hosting a fragment built from the channel and song in the
 * navigation args, and logs the screen view to analytics. The channel and song titles and pids are
 * read once and feed both the test tag and the analytics call.
 */
package com.telsano.sydaro.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.PodcastDetailDestination
import com.telsano.sydaro.podcast.PodcastDetailFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

import org.koin.compose.koinInject

@Composable
fun PodcastDetailScreen(
    args: PodcastDetailDestination.Args,
    modifier: Modifier,
    manager: AnalyticsManager = koinInject()
) {
    // Parent values come from the channel and child values from the song.
    val parentTitle = args.channel.title
    val parentPid = args.channel.pid
    val childTitle = args.song.title
    val childPid = args.song.pid
    TelsanoSydaroFragmentContainer(
        PodcastDetailFragment.newInstance(
            channel = args.channel,
            song = args.song
        ),
        modifier = modifier.testTag(
            "PodcastDetailScreen - Title: $parentTitle - Pid: $parentPid - Song: title=$childTitle, pid=$childPid - Songs Size: ${args.channel.songs.size}"
        ))
    // Keyed on channel and song, so the event fires on first composition and again only when
    // either changes, not on every recomposition.
    LaunchedEffect(args.channel, args.song) {
        manager.firebaseScreen(screenName = PodcastDetailDestination.screenName,
            parentPid,
            parentTitle,
            childPid,
            childTitle
        )
    }
}
