/*
 * Hosts avatar selection in Compose by creating an AvatarChooserFragment and placing it in the
 * shared fragment container with the caller's modifier.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.login.AvatarChooserFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun UserAvatarChooserScreen(
    modifier: Modifier,
) {
    TelsanoSydaroFragmentContainer(
        fragment = AvatarChooserFragment.newInstance(),
        modifier = modifier
    )
}
