/*
 * Hosts the see-more fragment for one podcast channel and logs the screen view to analytics with
 * that channel's pid and title.
 */
package com.telsano.sydaro.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.PodcastSeeMoreDestination
import com.telsano.sydaro.podcast.PodcastSeeMoreFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

import org.koin.compose.koinInject

@Composable
fun PodcastSeeMoreScreen(
    args: PodcastSeeMoreDestination.Args,
    modifier: Modifier,
    manager: AnalyticsManager = koinInject()
) {
    TelsanoSydaroFragmentContainer(
        PodcastSeeMoreFragment.newInstance(
            channel = args.channel
        ),
        modifier = modifier)
    // Keyed on the channel alone, so the analytics event is sent once per distinct channel rather
    // than on each recomposition.
    LaunchedEffect(args.channel) {
        manager.firebaseScreen(screenName = PodcastSeeMoreDestination.screenName,
            args.channel.pid,
            args.channel.title
        )
    }
}
