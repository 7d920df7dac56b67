/*
 * Hosts user settings in Compose by creating a UserConfigFragment and placing it in the shared
 * fragment container with the caller's modifier.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import com.telsano.sydaro.user.UserConfigFragment

@Composable
fun UserConfigScreen(modifier: Modifier) {
    TelsanoSydaroFragmentContainer(
        fragment = UserConfigFragment.newInstance(),
        modifier = modifier,
    )
}
