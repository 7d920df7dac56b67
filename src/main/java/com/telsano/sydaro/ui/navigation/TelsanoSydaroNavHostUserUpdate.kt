/*
 * Shows the user update screen for a navigation back-stack entry, using the full available size.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.UserUpdateDestination
import com.telsano.sydaro.ui.user.UserUpdateScreen

@Suppress("FunctionName")
internal class TelsanoSydaroNavHostUserUpdate(
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The arguments passed to the screen are derived by
        // UserUpdateDestination.argsFromSavedState from the entry's arguments plus the view
        // model's saved state handle.
        UserUpdateScreen(
            args = UserUpdateDestination.argsFromSavedState(entry.arguments,
                viewModel.savedStateHandle),
            modifier = Modifier.fillMaxSize(),
        )
    }
}
