/*
 * Hosts the password success result in Compose by building a PasswordSuccessResult fragment from
 * the navigation destination's email and placing it in the shared fragment container.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.domain.navigation.destination.PasswordSuccessDestination
import com.telsano.sydaro.login.PasswordSuccessResult
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun PasswordSuccessScreen(
    args: PasswordSuccessDestination.Args,
    modifier: Modifier,
) {
    // args.email is the only value from the destination arguments that reaches the fragment.
    TelsanoSydaroFragmentContainer(
        fragment = PasswordSuccessResult.newInstance(args.email),
        modifier = modifier
    )
}
