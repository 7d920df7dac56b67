/*
 * Embeds a FilterFragment in Compose through the shared fragment container.
 */
package com.telsano.sydaro.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.search.FilterFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun FilterScreen(modifier: Modifier) {
    // Each composition of this function calls newInstance again, and the modifier is passed
    // through unchanged.
    TelsanoSydaroFragmentContainer(fragment = FilterFragment.newInstance(), modifier = modifier)
}
