/*
 * Shows the login screen by hosting a login fragment inside the shared container.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.domain.navigation.destination.LoginDestination
import com.telsano.sydaro.login.LoginFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun LoginScreen(
    args: LoginDestination.Args,
    modifier: Modifier,
) {
    // The onSuccess value from the navigation args is passed unchanged to the fragment.
    TelsanoSydaroFragmentContainer(
        fragment = LoginFragment.newInstance(args.onSuccess),
        modifier = modifier,
    )
}
