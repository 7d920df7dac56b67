/*
 * Compose entry point for the tournament screen, which hosts a tournament fragment for the given
 * pid inside the fragment container.
 */
package com.telsano.sydaro.tournament.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.tournament.TournamentFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
internal fun TournamentScreen(
    pid: String,
    modifier: Modifier,
) {
    TelsanoSydaroFragmentContainer(
        fragment = TournamentFragment.newInstance(pid = pid),
        modifier = modifier,
    )
}
