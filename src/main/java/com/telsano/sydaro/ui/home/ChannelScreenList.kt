package com.telsano.sydaro.ui.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.BrowseChannelPage
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.util.onViewModelScope

// Written for the build: ChannelScreenBasic calls it, ChannelScreenListItem draws each row and
// loadMoreChannel asks the view model for the next carousels (GetHomeChannelCarouselsUseCase loads
// them 4 at a time); the first commit has no body for it.

@Composable
fun ChannelScreenList(
    layout: ChannelLayout?,
    channelPid: String,
    page: BrowseChannelPage.UiPageState,
    viewModel: MainViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // Read once a composition: the list's lazy content runs at measure, when the state may
    // already hold the next batch, and its row count must match the rows the item draws.
    val children = page.children.collectAsState().value
    val paginationState by page.paginationState.collectAsState()
    val listState = rememberLazyListState()
    val item = remember(children, layout, windowWidthSize) {
        ChannelScreenListItem(children, layout, windowWidthSize)
    }

    // The next batch is asked for when the last carousel comes into view.
    val isAtEnd by remember(listState) {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    LaunchedEffect(isAtEnd, paginationState, children.size) {
        if (isAtEnd && paginationState.canPaginate()) {
            viewModel.onViewModelScope { loadMoreChannel(this, channelPid) }
        }
    }

    LazyColumn(
        state = listState,
        modifier = modifier.testTag("ChannelScreenList - Pid: $channelPid"),
    ) {
        items(count = children.size) { index ->
            item.Content(this, index)
        }
        if (paginationState.isLoading && children.isNotEmpty()) {
            item {
                HomeLoading(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
