/*
 * Hosts the change-password flow in Compose by creating a ChangePasswordFragment and placing it in
 * the shared fragment container with the caller's modifier.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.login.ChangePasswordFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun UserChangePasswordScreen(
    modifier: Modifier,
) {
    TelsanoSydaroFragmentContainer(
        fragment = ChangePasswordFragment.newInstance(),
        modifier = modifier
    )
}
