/*
 * Shows the email confirmation result destination. invoke reads the destination's arguments from
 * the back stack entry's arguments together with the main view model's saved state handle, and
 * passes them to ConfirmEmailResultScreen sized to fill the available space.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.ConfirmEmailResultDestination
import com.telsano.sydaro.ui.user.ConfirmEmailResultScreen

internal class ConfirmEmailResultRouteContent(
    private val viewModel: MainViewModel
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        return ConfirmEmailResultScreen(
            args = ConfirmEmailResultDestination.argsFromSavedState(
                arguments = backStackEntry.arguments,
                savedStateHandle = viewModel.savedStateHandle
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
