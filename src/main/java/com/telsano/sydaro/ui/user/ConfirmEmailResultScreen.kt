/*
 * Shows the email-confirmation result by hosting a fragment built from the navigation token, and
 * logs a screen view to analytics. The analytics manager comes from Koin unless a caller passes
 * one.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.ConfirmEmailResultDestination
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import com.telsano.sydaro.user.ConfirmEmailResultFragment
import org.koin.compose.koinInject

@Composable
fun ConfirmEmailResultScreen(
    args: ConfirmEmailResultDestination.Args,
    modifier: Modifier,
    manager: AnalyticsManager = koinInject(),
) {
    TelsanoSydaroFragmentContainer(
        fragment = ConfirmEmailResultFragment.newInstance(args.token),
        modifier = modifier.testTag(tag = "ConfirmEmailResultScreen - Token: ${args.token}"),
    )

    // A constant key runs this once when the screen enters composition, not on each recomposition.
    LaunchedEffect(key1 = true) {
        manager.firebaseScreen(ConfirmEmailResultDestination.screenName)
    }
}
