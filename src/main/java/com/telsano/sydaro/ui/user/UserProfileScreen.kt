/*
 * Hosts the user profile fragment inside Compose and passes it two navigation flags that ask it to
 * open the config screen or the profile editor. A saveable flag is set by a one-shot effect after
 * the first composition. From then on, including after state restore, both flags reach the factory
 * as false, so the jump is not requested again.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telsano.sydaro.domain.navigation.destination.UserProfileDestination
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import com.telsano.sydaro.user.profile.UserProfileFragment

@Composable
fun UserProfileScreen(
    args: UserProfileDestination.Args,
    modifier: Modifier
) {
    // Navigation args are applied only on the first composition, not after restore
    var argsHandled by rememberSaveable { mutableStateOf(false) }

    // On the first composition argsHandled is false, so each flag is passed as given. For example,
    // goToConfig true yields true once, then false on every later composition.
    TelsanoSydaroFragmentContainer(
        fragment = UserProfileFragment.newInstance(
            args.goToConfig && !argsHandled,
            args.goToEditProfile && !argsHandled
        ),
        modifier = modifier.testTag("UserProfileScreen")
    )

    // The constant key runs the effect once per entry into composition, after the fragment has
    // been built with the original args.
    LaunchedEffect(true) {
        argsHandled = true
    }
}
