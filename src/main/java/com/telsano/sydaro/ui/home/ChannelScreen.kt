/*
 * Draws a channel page as three layers stacked in one Box: the list, an error overlay and a
 * loading overlay. While the page is still initial, ChannelScreenBasic calls loadChannel instead
 * of drawing. After that, each overlay collects its own flow from the page and appears only while
 * loading is true or an error is present. Later children draw on top, so loading covers the error,
 * which covers the list.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.BrowseChannelPage
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.ErrorScreen

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ChannelScreenBasic(
    layout: ChannelLayout?,
    channelPid: String,
    loadChannel: () -> Unit,
    page: BrowseChannelPage.UiPageState,
    viewModel: MainViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // loadChannel runs during composition and this pass emits nothing; the layers appear only when
    // a recomposition finds the page no longer initial.
    if (page.isInitial) {
        loadChannel()
        return
    }

    Box(
        modifier = modifier,
    ) {
        ChannelScreenList(
            layout = layout,
            channelPid = channelPid,
            page = page,
            viewModel = viewModel,
            windowWidthSize = windowWidthSize,
            modifier = Modifier.matchParentSize(),
        )
        ChannelScreenError(
            hasErrorState = page.hasError,
            loadChannel = loadChannel,
            modifier = Modifier.matchParentSize(),
        )
        ChannelScreenLoading(
            isLoadingState = page.isLoading,
            modifier = Modifier.matchParentSize(),
        )
    }
}

@Composable
fun ChannelScreenLoading(
    isLoadingState: MutableStateFlow<Boolean>,
    modifier: Modifier,
) {
    // collectAsState recomposes this layer whenever isLoading emits a new value.
    val isLoading = isLoadingState.collectAsState().value

    if (isLoading) {
        HomeLoading(
            modifier = modifier,
        )
    }
}

@Composable
fun ChannelScreenError(
    hasErrorState: MutableStateFlow<Throwable?>,
    loadChannel: () -> Unit,
    modifier: Modifier,
) {
    val hasError = hasErrorState.collectAsState().value

    // Any non-null Throwable shows the overlay, and its message is not displayed.
    if (hasError != null) {
        // The solid theme background hides the list underneath, and the retry click calls
        // loadChannel again.
        Box(
            modifier = modifier.background(colorsMaterialTheme().background),
            contentAlignment = Alignment.Center,
        ) {
            ErrorScreen(
                onClick = loadChannel,
                modifier = Modifier.matchParentSize(),
            )
        }
    }
}
