/*
 * Shows the radios screen full size for the home route, passing along the navigation callback,
 * channel view model and player state it holds.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.player.GeneralPlayerState
import app.resources.StringResources
import app.util.RadiosScreen

class HomeRouteContent(
    private val onNavigate: (Any?, Any?) -> Unit,
    private val viewModel: ChannelViewModel,
    private val strings: StringResources,
    private val playerState: GeneralPlayerState
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Runs on each composition of this content, before the radios screen is emitted.
        strings.load()

        RadiosScreen(
            onNavigate,
            viewModel = viewModel,
            playerState = playerState,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
