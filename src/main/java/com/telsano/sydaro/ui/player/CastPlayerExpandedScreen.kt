/*
 * Shows the expanded cast player by hosting a new CastExpandedPlayerFragment in a Compose fragment
 * container, using the caller's modifier unchanged.
 */
package com.telsano.sydaro.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.cast.CastExpandedPlayerFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun CastPlayerExpandedScreen(modifier: Modifier) {
    TelsanoSydaroFragmentContainer(
        fragment = CastExpandedPlayerFragment.newInstance(),
        modifier = modifier,
    )
}
