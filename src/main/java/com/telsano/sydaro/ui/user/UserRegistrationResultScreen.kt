/*
 * Hosts the registration result fragment in Compose, forwarding the destination's edit and
 * reconfirm args to its factory in that order.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.domain.navigation.destination.UserRegistrationResultDestination
import com.telsano.sydaro.login.UserRegistrationResultFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun UserRegistrationResultScreen(
    args: UserRegistrationResultDestination.Args,
    modifier: Modifier
) {
    TelsanoSydaroFragmentContainer(
        fragment = UserRegistrationResultFragment.newInstance(
            args.edit,
            args.reconfirm
        ),
        modifier = modifier
    )
}
