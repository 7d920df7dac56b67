/*
 * Implements TournamentNavigation by rendering the tournament screen composable and reading the
 * pid from a fragment's arguments.
 */
package app.tournament.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.tournament.screen.TournamentScreenComposable
import navigation.TournamentNavigation

class TournamentNavigationImpl : TournamentNavigation {
    @Composable
    override fun TournamentScreen(pid: String, modifier: Modifier) {
        TournamentScreenComposable(pid = pid, modifier = modifier)
    }

    override fun getPid(fragment: Fragment): String {
        // Missing arguments or a missing pid key give an empty string instead of null.
        return fragment.arguments?.getString("pid") ?: ""
    }
}
