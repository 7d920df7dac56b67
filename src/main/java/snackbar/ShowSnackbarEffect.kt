package snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.channel.ChannelViewModel
import com.telsano.sydaro.ui.base.UiBaseAppState
suspend fun showSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    viewModel: ChannelViewModel,
    uiState: State<UiBaseAppState>
) {
    val playerState = uiState.value
    // Does nothing unless the flag is set, so a restart with the flag off shows no snackbar.
    if (playerState.hasToShowSnackbarSuccessRegisterUpdate) {
        // Suspends until the snackbar is dismissed or times out, so the flag is only lowered
        // afterwards.
        snackbarHostState.showSnackbar(
            message = "SnackbarSuccessRegisterUpdate"
        )
        viewModel.updateHasToShowSnackbarSuccessRegisterUpdate(false)
    }
}
