/*
 * Hosts UserUpdateFragment in the shared fragment container, building it from the navigation
 * arguments: the isUpdateRegister flag and onSuccess callback pass straight through from
 * UserUpdateDestination.Args.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.domain.navigation.destination.UserUpdateDestination
import com.telsano.sydaro.login.UserUpdateFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun UserUpdateScreen(
    args: UserUpdateDestination.Args,
    modifier: Modifier
) {
    TelsanoSydaroFragmentContainer(
        fragment = UserUpdateFragment.newInstance(
            isUpdateRegister = args.isUpdateRegister,
            onSuccess = args.onSuccess
        ),
        modifier = modifier
    )
}
