/*
 * Opens the account settings screen full size, setting two flags from the back stack entry's
 * optional "path" argument.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.navigation2.UserProfileArgs
import app.ui.account.AccountSettingsScreen

class AccountSettingsRouteContent(
    private val viewModel: ChannelViewModel
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val arguments = backStackEntry.arguments
        // A missing bundle or argument gives an empty string, so both flags stay false; only an
        // exact, case-sensitive match sets one.
        val raw = arguments?.getString("path") ?: ""
        AccountSettingsScreen(
            screenArgs = UserProfileArgs(
                showUserInfoForm = raw == "editar_conta",
                shouldOpenActiveAppIconsBottomSheet = raw == "editar_avatar"
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
