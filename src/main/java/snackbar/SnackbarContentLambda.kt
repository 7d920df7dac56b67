/*
 * Chooses how a snackbar looks by using its message text as a key. One shared instance serves
 * SnackbarHost.
 */
package snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

class SnackbarContentLambda {

    @Composable
    fun invoke(snackbarData: SnackbarData) {
        val visuals = snackbarData.visuals
        val message = visuals.message
        // Any other message draws nothing.
        if (message == "SnackbarSuccessRegisterUpdate") {
            successSnackbar(dismiss = { snackbarData.dismiss() })
        }
    }

    companion object {
        val instance = SnackbarContentLambda()
    }
}
