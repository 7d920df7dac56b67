/*
 * Shows the outcome screen after user registration. invoke has UserRegistrationResultDestination
 * build the arguments from the back stack entry's arguments and the main view model's saved state
 * handle, then passes them to UserRegistrationResultScreen sized to fill the space.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.UserRegistrationResultDestination
import com.telsano.sydaro.ui.user.UserRegistrationResultScreen

internal class UserRegistrationResultRouteContent(
    private val viewModel: MainViewModel
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        return UserRegistrationResultScreen(
            args = UserRegistrationResultDestination.argsFromSavedState(
                arguments = backStackEntry.arguments,
                savedStateHandle = viewModel.savedStateHandle
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
