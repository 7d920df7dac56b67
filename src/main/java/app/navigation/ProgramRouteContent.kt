/*
 * Opens the details screen for a channel code and an optional movie code from the back stack
 * entry, using arguments saved under a key built from both codes, or else defaults.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.model.Channel
import app.model.ContentItem
import app.navigation2.ChannelContentArgs2
import app.player.GeneralPlayerState
import navigation.ScreenType
import app.ui.details.DetailsScreen

class ProgramRouteContent(
    private val viewModel: ChannelViewModel,
    private val playerState: GeneralPlayerState
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val arguments = backStackEntry.arguments
        // The code is upper-cased and given a "CHA_" prefix unless it starts with "CHA"; it is not
        // trimmed, and a missing value becomes empty.
        val parentPid = arguments?.getString("parentPid")?.uppercase()?.let { code ->
            if (code.startsWith("CHA")) code else "CHA_$code"
        }.orEmpty()
        // Falls back to the parent pid when no movie pid is given
        val moviePid = arguments?.getString("moviePid")?.trim().orEmpty()
            .let { raw ->
                raw.takeIf { it.isNotEmpty() }?.uppercase()?.let { code ->
                    if (code.startsWith("CHA") || code.startsWith("MOV")) code else "MOV_$code"
                }
            } ?: parentPid
        // For example, parentPid "x" with no moviePid gives the key "programa/CHA_X/CHA_X" and,
        // with no saved args, the Program screen type; a movie code that differs from the channel
        // code selects WithPlayer instead.
        val parcecernsion = viewModel.savedState.get<ChannelContentArgs2>("programa/$parentPid/$moviePid") ?: ChannelContentArgs2(
            channel = Channel(pid = parentPid),
            item = ContentItem(
                type = 991,
                file = moviePid,
            ),
            screenType = (if (moviePid.isNotEmpty() && moviePid != parentPid) ScreenType.WithPlayer else ScreenType.Program),
        )
        DetailsScreen(
            screenArgs = parcecernsion,
            playerState = playerState,
            modifier = Modifier
        )
    }
}
