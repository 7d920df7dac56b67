/*
 * Opens the live screen for a code read from the back stack entry, after seeding the live view
 * model from the channel view model and handing it a load callback.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.navigation2.LiveScreenArgs
import app.player.GeneralPlayerState
import app.ui.live.LiveScreen
import app.ui.live.LiveViewModel
import app.ui.live.UiLiveState

class PidRouteContent(
    private val viewModel: ChannelViewModel,
    private val screenState: LiveViewModel,
    private val playerState: GeneralPlayerState
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val channel = viewModel.uiState.value.channel
        // Seeds only while the live channel's pid2 is empty, so a channel already set survives
        // recomposition.
        if (channel != null && screenState.uiState.value.channel.pid2.isEmpty()) {
            screenState.uiState.value = UiLiveState(
                channel = channel
            )
        }
        // The callback is kept across recompositions until the view model changes.
        val onChannelLoaded = remember(viewModel) {
            LoadChannelCallback(viewModel)
        }
        screenState.onChannelLoaded = onChannelLoaded
        val arguments = backStackEntry.arguments
        // The code is trimmed, upper-cased and prefixed: " abc " becomes "MOV_ABC" and "mov1"
        // stays "MOV1", while a blank or missing value gives an empty pid.
        val pidLive = arguments?.getString("pid")?.trim().orEmpty()
            .takeIf { it.isNotEmpty() }?.uppercase()?.let { code ->
            if (code.startsWith("MOV")) code else "MOV_$code"
        } ?: ""
        // A missing title becomes an empty string.
        val screenTitle = arguments?.getString("screenTitle").orEmpty()
        LiveScreen(
            screenArgs = LiveScreenArgs(
                pid = pidLive,
                title = screenTitle
            ),
            viewModel = screenState,
            playerState = playerState,
            modifier = Modifier.fillMaxSize()
        )
    }
}
