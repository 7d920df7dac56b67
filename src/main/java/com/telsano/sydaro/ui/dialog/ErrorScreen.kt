/*
 * Shows the error destination by hosting an ErrorFragment in the Compose fragment container, built
 * from the destination's subtitle and title.
 */
package com.telsano.sydaro.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.base.ErrorFragment
import com.telsano.sydaro.domain.navigation.destination.ErrorDestination
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer

@Composable
fun ErrorScreen(
    args: ErrorDestination.Args,
    modifier: Modifier,
) {
    TelsanoSydaroFragmentContainer(
        fragment = ErrorFragment.newInstance(args.errorSubtitle, args.errorTitle),
        modifier = modifier
    )
}
