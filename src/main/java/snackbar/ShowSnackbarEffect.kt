package snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.channel.ChannelViewModel
import app.player.PlayerState

suspend fun showSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    viewModel: ChannelViewModel,
    uiState: State<PlayerState>
) {
    val playerState = uiState.value
    // Does nothing unless the flag is set, so a restart with the flag off shows no snackbar.
    if (playerState.showRegisterUpdateSuccess) {
        // Suspends until the snackbar is dismissed or times out, so fullscreen is only left
        // afterwards.
        snackbarHostState.showSnackbar(
            message = "SnackbarSuccessRegisterUpdate"
        )
        viewModel.setFullscreen(false)
    }
}
