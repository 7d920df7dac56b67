/*
 * Shows the login screen full size, taking its arguments from the channel view model's saved state
 * under the "login" key.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.navigation2.OnSuccessArgs
import app.ui.screens.LoginScreen

class LoginRouteContent(
    private val viewModel: ChannelViewModel
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val arguments = backStackEntry.arguments

        // When nothing is stored under that key, a default with a success callback that does
        // nothing is used.
        LoginScreen(
            screenArgs = viewModel.savedState.get<OnSuccessArgs>("login")
                ?: OnSuccessArgs(onSuccess = {}),
            modifier = Modifier.fillMaxSize(),
        )
    }
}
