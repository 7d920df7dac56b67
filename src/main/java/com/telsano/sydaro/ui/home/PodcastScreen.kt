/*
 * Shows the podcasts page by handing the shared HomeScreen the podcast portrait layout and the
 * PodcastsDestination id, title and screen name. The caller's loadChannel is reached two ways: the
 * destination's onReselected hook passes true and HomeScreen's onRefresh passes false, both with
 * the same pid.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.navigation.destination.PodcastsDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

@Composable
fun PodcastScreen(
    loadChannel: (refresh: Boolean, pid: String) -> Unit,
    viewModel: MainViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    // This runs on every composition and writes into the shared destination object; remember keyed
    // on loadChannel keeps the same lambda until a different loadChannel is passed in.
    PodcastsDestination.onReselected = remember(loadChannel) { { loadChannel(true,
        PodcastsDestination.pid) } }
    // The one resolved string serves as both channelTitle and pageTitle.
    val pageTitle = stringResource(PodcastsDestination.title)
    HomeScreen(
        channelLayout = ChannelLayout.PORTRAIT_PODCAST,
        pid = PodcastsDestination.pid,
        channelTitle = pageTitle,
        onRefresh = remember(loadChannel) { { loadChannel(false, PodcastsDestination.pid)} },
        pageId = PodcastsDestination.pid,
        pageTitle = pageTitle,
        screenName = PodcastsDestination.screenName,
        isScaleOnTouch = true,
        viewModel = viewModel,
        windowWidthSize = windowWidthSize,
        modifier = modifier
    )
}
