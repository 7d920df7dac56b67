package com.telsano.sydaro.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import org.koin.compose.koinInject

// Written for the build: RadiosScreen, PodcastScreen and ProgramScreen call it with these
// arguments; the first commit has no body for it. The page is the view model's browse page for
// pid, drawn by ChannelScreenBasic with the forced layout; onRefresh loads it.

@Composable
fun HomeScreen(
    channelLayout: ChannelLayout?,
    pid: String,
    channelTitle: String,
    onRefresh: () -> Unit,
    pageId: String,
    pageTitle: String,
    screenName: String,
    isScaleOnTouch: Boolean,
    viewModel: MainViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    analyticsManager: AnalyticsManager = koinInject(),
) {
    val browseChannelPage = viewModel.getBrowseChannelPage(pid)
    val page by browseChannelPage.uiPageState.collectAsState()

    ChannelScreenBasic(
        layout = channelLayout,
        channelPid = pid,
        loadChannel = onRefresh,
        page = page,
        viewModel = viewModel,
        windowWidthSize = windowWidthSize,
        modifier = modifier.testTag("HomeScreen - Title: $pageTitle - Pid: $pageId"),
    )

    // Keyed on the page, so recomposition sends no duplicate screen event.
    LaunchedEffect(pageId) {
        analyticsManager.firebaseScreen(
            screenName = screenName,
            parentPid = pageId,
            parentTitle = pageTitle,
        )
        analyticsManager.audienceOnSeeHome(pid, channelTitle)
    }
}
