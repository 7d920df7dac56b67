/*
 * Renders the login screen for one navigation back-stack entry, sized to fill all available space.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.LoginDestination
import com.telsano.sydaro.ui.user.LoginScreen

@Suppress("FunctionName")
internal class TelsanoSydaroNavHostLogin(
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The screen's arguments come from two sources, the entry's own arguments and the view
        // model's saved state handle, which are combined by LoginDestination.argsFromSavedState.
        LoginScreen(
            args = LoginDestination.argsFromSavedState(entry.arguments,
                viewModel.savedStateHandle),
            modifier = Modifier.fillMaxSize(),
        )
    }
}
