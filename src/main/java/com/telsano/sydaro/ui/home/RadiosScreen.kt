/*
 * Renders the radios tab by giving HomeScreen a square layout and RadiosDestination's pid,
 * localized title and screen name. It also wires the destination's reselect callback to
 * loadChannel.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.navigation.destination.RadiosDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

@Composable
fun RadiosScreen(
    loadChannel: (Boolean, String) -> Unit,
    viewModel: MainViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // This is reassigned on every recomposition. Reselecting calls loadChannel with true, while
    // the lambda handed to HomeScreen passes false for the same pid.
    RadiosDestination.onReselected = {
        loadChannel(true, RadiosDestination.pid)
    }

    val title = stringResource(RadiosDestination.title)
    HomeScreen(
        ChannelLayout.SQUARE,
        RadiosDestination.pid,
        title,
        { loadChannel(false, RadiosDestination.pid) },
        RadiosDestination.pid,
        title,
        RadiosDestination.screenName,
        true,
        viewModel,
        windowWidthSize,
        modifier,
    )
}
