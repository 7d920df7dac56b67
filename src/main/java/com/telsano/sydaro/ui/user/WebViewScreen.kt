/*
 * Hosts a WebViewFragment in TelsanoSydaroFragmentContainer, built from the single value carried
 * by WebViewDestination.Args, and forwards the caller's modifier to the container.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.domain.navigation.destination.WebViewDestination
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import com.telsano.sydaro.user.WebViewFragment

@Composable
fun WebViewScreen(
    args: WebViewDestination.Args,
    modifier: Modifier
) {
    TelsanoSydaroFragmentContainer(
        fragment = WebViewFragment.newInstance(args.value),
        modifier = modifier
    )
}
