/*
 * Renders the programs page through HomeScreen with the portrait program layout, and
 * ProgramsDestination's pid fills both pid and pageId. The caller's loadChannel is wired twice:
 * the destination's onReselected hook calls it with true, and HomeScreen's onRefresh calls it with
 * false.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.navigation.destination.ProgramsDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

@Composable
fun ProgramScreen(
    loadChannel: (refresh: Boolean, pid: String) -> Unit,
    viewModel: MainViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    // Assigned during composition, so this global hook holds the lambda from the latest
    // composition; remember(loadChannel) creates a new lambda only when loadChannel changes.
    ProgramsDestination.onReselected = remember(loadChannel) { { loadChannel(true,
        ProgramsDestination.pid) } }
    val pageTitle = stringResource(ProgramsDestination.title)

    HomeScreen(
        channelLayout = ChannelLayout.PORTRAIT_PROGRAM,
        pid = ProgramsDestination.pid,
        channelTitle = pageTitle,
        onRefresh = remember(loadChannel) { { loadChannel(false, ProgramsDestination.pid) } },
        pageId = ProgramsDestination.pid,
        pageTitle = pageTitle,
        screenName = ProgramsDestination.screenName,
        isScaleOnTouch = true,
        viewModel = viewModel,
        windowWidthSize = windowWidthSize,
        modifier = modifier
    )
}
