/*
 * Connects the navigation contract to the tournament feature: it builds the tournament fragment
 * for a pid, reads the pid back from a fragment, and shows the same screen in Compose.
 */
package com.telsano.sydaro.tournament.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import com.telsano.sydaro.domain.navigation.TournamentNavigation
import com.telsano.sydaro.tournament.TournamentFragment

class TournamentNavigationImpl : TournamentNavigation {

    override fun tournamentFragment(pid: String): Fragment {
        return TournamentFragment.newInstance(pid)
    }

    override fun tournamentPid(fragment: Fragment): String {
        // Yields an empty string when the fragment has no arguments or no "pid" entry.
        return fragment.arguments?.getString("pid").orEmpty()
    }

    @Composable
    override fun TournamentScreen(pid: String, modifier: Modifier) {
        // Qualified so the call goes to the UI composable, not back to this member
        com.telsano.sydaro.tournament.ui.TournamentScreen(pid = pid, modifier = modifier)
    }
}
