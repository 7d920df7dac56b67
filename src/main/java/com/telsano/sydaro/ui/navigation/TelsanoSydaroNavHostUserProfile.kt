/*
 * Turns a navigation back-stack entry into the user profile screen, which is stretched to fill the
 * space it is given.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.UserProfileDestination
import com.telsano.sydaro.ui.user.UserProfileScreen

@Suppress("FunctionName")
internal class TelsanoSydaroNavHostUserProfile(
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // UserProfileDestination.argsFromSavedState builds the profile arguments from both the
        // entry's arguments and the shared view model's saved state handle.
        UserProfileScreen(
            args = UserProfileDestination.argsFromSavedState(entry.arguments,
                viewModel.savedStateHandle),
            modifier = Modifier.fillMaxSize(),
        )
    }
}
