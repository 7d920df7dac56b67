/*
 * Shows the user update screen full size, with arguments taken from the channel view model's saved
 * state under the "user_update" key.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.navigation2.UserUpdateArgs
import app.ui.user.UserUpdateScreen

class UserUpdateRouteContent(
    private val viewModel: ChannelViewModel
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val arguments = backStackEntry.arguments

        // When nothing is stored, it falls back to no reward source and a completion callback that
        // does nothing.
        UserUpdateScreen(
            screenArgs = viewModel.savedState.get<UserUpdateArgs>("user_update")
                ?: UserUpdateArgs(
                    hasRewardSource = false,
                    onUpdateCompleted = {}
                ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
