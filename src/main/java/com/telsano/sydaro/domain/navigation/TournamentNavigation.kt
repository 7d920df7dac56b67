package com.telsano.sydaro.domain.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment

interface TournamentNavigation  {
    /**
     * Composable Tournament Screen
     */
    @Composable
    fun TournamentScreen(pid: String, modifier: Modifier) {
        return
    }

    /**
     * Get tournament fragment. To be used in non-compose environments.
     */
    fun tournamentFragment(pid: String) : Fragment? {
        return null
    }

    /**
     * Get tournament PID from given @tournamentFragment created fragment
     */
    fun tournamentPid(fragment: Fragment):String {
        return ""
    }
}
