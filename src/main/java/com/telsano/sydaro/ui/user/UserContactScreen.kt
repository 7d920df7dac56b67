/*
 * Hosts the contact screen in Compose by creating a ContactFragment and placing it in the shared
 * fragment container with the caller's modifier.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import com.telsano.sydaro.user.help.ContactFragment

@Composable
fun UserContactScreen(
    modifier: Modifier,
) {
    TelsanoSydaroFragmentContainer(
        fragment = ContactFragment.newInstance(),
        modifier = modifier
    )
}
