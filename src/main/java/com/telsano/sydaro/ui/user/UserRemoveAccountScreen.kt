/*
 * Hosts the fragment from RemoveAccountFragment.newInstance() inside
 * TelsanoSydaroFragmentContainer, passing the caller's modifier through unchanged; the fragment
 * receives no arguments.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import com.telsano.sydaro.user.RemoveAccountFragment

@Composable
fun UserRemoveAccountScreen(
    modifier: Modifier
) {
    TelsanoSydaroFragmentContainer(
        fragment = RemoveAccountFragment.newInstance(),
        modifier = modifier
    )
}
