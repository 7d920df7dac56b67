/*
 * Shows the collapsed cast mini player by hosting a new CastMiniplayerCollapsedFragment in a
 * Compose fragment container.
 */
package com.telsano.sydaro.ui.player

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.cast.CastMiniplayerCollapsedFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun CastPlayerCollapsedScreen(modifier: Modifier) {
    // The caller's modifier is extended with a fixed 48 dp height.
    TelsanoSydaroFragmentContainer(
        fragment = CastMiniplayerCollapsedFragment.newInstance(),
        modifier = modifier.height(48.dp)
    )
}
