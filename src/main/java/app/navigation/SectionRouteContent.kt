/*
 * Shows the section screen full size with the navigation callback, channel view model and player
 * state it holds; nothing is read from the back stack entry.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.player.GeneralPlayerState
import app.resources.StringResources
import app.ui.screens.SectionScreen

class SectionRouteContent(
    private val onNavigate: (Any?, Any?) -> Unit,
    private val viewModel: ChannelViewModel,
    private val strings: StringResources,
    private val playerState: GeneralPlayerState
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Runs on each composition of this content, ahead of the section screen.
        strings.load()

        SectionScreen(
            onNavigate,
            viewModel = viewModel,
            playerState = playerState,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
