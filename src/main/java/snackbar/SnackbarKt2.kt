/*
 * Shows the registration-update success snackbar when the ChannelViewModel flag is raised. The
 * effect is keyed on that flag and posts the message key to the host, and SnackbarContentLambda
 * maps that key to successSnackbar. After dismissal the flag is cleared, so the effect restarts
 * with false and shows nothing.
 */
package snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.channel.ChannelViewModel

@Composable
fun SnackbarHost(viewModel: ChannelViewModel, modifier: Modifier) {
    val uiState = viewModel.uiBaseAppState.collectAsState()
    // Remembered so the queue and the current snackbar survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    SnackbarHost(hostState = snackbarHostState, modifier = modifier) {
        SnackbarContentLambda.instance.invoke(it)
    }

    val playerState = uiState.value
    val showRegisterUpdateSuccess = playerState.hasToShowSnackbarSuccessRegisterUpdate
    LaunchedEffect(showRegisterUpdateSuccess) {
        showSnackbarEffect(snackbarHostState, viewModel, uiState)
    }
}

@Composable
fun successSnackbar(dismiss: () -> Unit) {
    // Transparent so that only the card's own color shows.
    androidx.compose.material3.Snackbar(
        containerColor = Color.Transparent,
        content = {
            val snackbarCard = SnackbarCardLambda(dismiss)
            snackbarCard.invoke()
        }
    )
}
