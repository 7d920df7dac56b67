/*
 * Shows the browser destination of the navigation graph. invoke first calls the playback control's
 * releasePlaybackServiceWhenItsMovie, then builds the destination's arguments from the back stack
 * entry and the main view model's saved state handle, and renders BrowserScreen filling the
 * available space. The view model, channel-loading callback and window width size are fixed at
 * construction and passed through unchanged.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.navigation.destination.HomeDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.home.BrowserScreen

internal class BrowserRouteContent(
    private val playbackControl: PlaybackControl<*>,
    private val viewModel: MainViewModel,
    private val loadChannel: (Boolean, String) -> Unit,
    private val windowWidthSize: WindowWidthSize
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Because it sits in the composable body, this call runs on every composition and
        // recomposition of the route, and always before the screen is built.
        playbackControl.releasePlaybackServiceWhenItsMovie()
        return BrowserScreen(
            args = HomeDestination.argsFromSavedState(
                arguments = backStackEntry.arguments,
                savedStateHandle = viewModel.savedStateHandle
            ),
            loadChannel = loadChannel,
            mainViewModel = viewModel,
            windowWidthSize = windowWidthSize,
            modifier = Modifier.fillMaxSize()
        )
    }
}
