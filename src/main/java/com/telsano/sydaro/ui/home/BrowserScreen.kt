package com.telsano.sydaro.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.HomeDestination
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.ErrorScreen
import com.telsano.sydaro.util.onViewModelScope
import org.koin.compose.koinInject

// Written for the build: BrowserRouteContent calls it; the first commit has no body for it. The
// home channel's pages come from MainViewModel.loadHomeChannels (uiHomeState.pages); the
// selected page is drawn by ChannelScreenBasic and loaded through loadChannel(refresh, pid), whose
// carousels GetHomeChannelCarouselsUseCase brings 4 at a time. A deep-link path picks the page
// whose pid, after its "CHA_" prefix, reads the same.

@Composable
fun BrowserScreen(
    args: HomeDestination.Args,
    loadChannel: (Boolean, String) -> Unit,
    mainViewModel: MainViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    analyticsManager: AnalyticsManager = koinInject(),
) {
    val uiHomeState by mainViewModel.uiHomeState.collectAsState()

    if (uiHomeState.isInitial) {
        // In the view model's scope: the loading state it sets first leaves this branch, which
        // would cancel a call made in the effect's own scope.
        LaunchedEffect(true) { mainViewModel.onViewModelScope { loadHomeChannels() } }
        HomeLoading(modifier = modifier)
        return
    }
    if (uiHomeState.isLoading) {
        HomeLoading(modifier = modifier)
        return
    }

    val pages = uiHomeState.pages
    if (pages.isEmpty()) {
        ErrorScreen(
            onClick = { mainViewModel.onViewModelScope { loadHomeChannels() } },
            modifier = modifier,
        )
        return
    }

    val path = args.path?.trim('/')
    var selected by rememberSaveable(path) {
        mutableIntStateOf(
            pages.indexOfFirst { path != null && it.channel.pid.substringAfter("_").equals(path, ignoreCase = true) }
                .coerceAtLeast(0)
        )
    }
    if (selected > pages.lastIndex) selected = 0
    val browseChannelPage = pages[selected]
    val channel = browseChannelPage.channel
    val page by browseChannelPage.uiPageState.collectAsState()

    HomeDestination.onReselected = { loadChannel(true, channel.pid) }

    Column(modifier = modifier.testTag("BrowserScreen")) {
        if (pages.size > 1) {
            ScrollableTabRow(
                selectedTabIndex = selected,
                containerColor = colorsMaterialTheme().background,
                contentColor = colorsMaterialTheme().onBackground,
                modifier = Modifier.fillMaxWidth(),
            ) {
                pages.forEachIndexed { index, tab ->
                    Tab(
                        selected = index == selected,
                        onClick = { selected = index },
                        text = { Text(text = tab.channel.title) },
                    )
                }
            }
        }
        ChannelScreenBasic(
            layout = null,
            channelPid = channel.pid,
            loadChannel = { loadChannel(false, channel.pid) },
            page = page,
            viewModel = mainViewModel,
            windowWidthSize = windowWidthSize,
            modifier = Modifier.fillMaxSize(),
        )
    }

    LaunchedEffect(channel.pid) {
        analyticsManager.firebaseScreen(
            screenName = HomeDestination.screenName,
            parentPid = channel.pid,
            parentTitle = channel.title,
        )
        analyticsManager.audienceOnSeeHome(channel.pid, channel.title)
    }
}
