/*
 * Shows registration by hosting a new UserRegisterFragment in the shared Compose fragment
 * container, passing the modifier through unchanged.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.login.UserRegisterFragment
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun UserRegisterScreen(
    modifier: Modifier
) {
    TelsanoSydaroFragmentContainer(
        fragment = UserRegisterFragment.newInstance(),
        modifier = modifier
    )
}
