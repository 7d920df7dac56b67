/*
 * Shows a radio channel's detail screen, optionally for one content item of that channel, by
 * placing a fragment inside Compose. The fragment is built from the destination args, and a
 * screen-view analytics event is sent alongside it.
 */
package com.telsano.sydaro.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.RadioDetailDestination
import com.telsano.sydaro.radio.RadioDetailFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import org.koin.compose.koinInject

@Composable
fun RadioDetailScreen(
    args: RadioDetailDestination.Args,
    modifier: Modifier,
    analyticsManager: AnalyticsManager = koinInject(),
) {
    TelsanoSydaroFragmentContainer(
        fragment = RadioDetailFragment.newInstance(
            channel = args.channel,
            content = args.content
        ),
        modifier = modifier,
    )

    // The event fires on first composition and again only when the channel or content changes, not
    // on every recomposition. When content is null, the child pid and title are sent as empty
    // strings.
    LaunchedEffect(args.channel, args.content) {
        analyticsManager.firebaseScreen(
            screenName = RadioDetailDestination.screenName,
            parentPid = args.channel.pid,
            parentTitle = args.channel.title,
            childPid = args.content?.pid.orEmpty(),
            childTitle = args.content?.title.orEmpty(),
        )
    }
}
