/*
 * Shows the in-app web view destination. WebViewDestination builds the screen arguments from the
 * back stack entry's arguments and the main view model's saved state handle, and WebViewScreen
 * renders them filling the available space.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.WebViewDestination
import com.telsano.sydaro.ui.user.WebViewScreen

internal class WebViewRouteContent(
    private val viewModel: MainViewModel
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        return WebViewScreen(
            args = WebViewDestination.argsFromSavedState(
                arguments = backStackEntry.arguments,
                savedStateHandle = viewModel.savedStateHandle
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
