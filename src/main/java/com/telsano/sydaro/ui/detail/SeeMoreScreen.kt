/*
 * Shows a channel's see-more screen by hosting a fragment inside Compose. The container gets a
 * test tag built from the channel's title and pid, and a screen-view analytics event is sent once
 * for each channel.
 */
package com.telsano.sydaro.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.SeeMoreDestination
import com.telsano.sydaro.home.SeeMoreFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import org.koin.compose.koinInject

@Composable
fun SeeMoreScreen(
    args: SeeMoreDestination.Args,
    modifier: Modifier,
    analyticsManager: AnalyticsManager = koinInject(),
) {
    // The pid and title are read once, so the test tag and the analytics event both use the same
    // values.
    val parentPid = args.channel.pid
    val parentTitle = args.channel.title

    TelsanoSydaroFragmentContainer(
        fragment = SeeMoreFragment.newInstance(channel = args.channel),
        modifier = modifier.testTag(
            tag = "SeeMoreScreen - Title: $parentTitle - Pid: $parentPid"
        )
    )

    // The effect is keyed only on the channel, so recomposition alone does not send the event
    // again. It reads the pid and title captured in the composition that launched it.
    LaunchedEffect(args.channel) {
        analyticsManager.firebaseScreen(
            screenName = SeeMoreDestination.screenName,
            parentPid = parentPid,
            parentTitle = parentTitle,
        )
    }
}
