/*
 * Hosts the password reset flow in Compose by creating a PasswordResetFragment and placing it in
 * the shared fragment container with the caller's modifier.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.login.PasswordResetFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun PasswordResetScreen(
    modifier: Modifier,
) {
    TelsanoSydaroFragmentContainer(
        fragment = PasswordResetFragment.newInstance(),
        modifier = modifier
    )
}
