/*
 * Shows the generic "see more" destination. SeeMoreDestination builds the screen arguments from
 * the back stack entry's arguments plus the main view model's saved state handle, and
 * SeeMoreScreen draws them across the full available area.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.SeeMoreDestination
import com.telsano.sydaro.ui.detail.SeeMoreScreen

internal class SeeMoreRouteContent(
    private val viewModel: MainViewModel
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        return SeeMoreScreen(
            args = SeeMoreDestination.argsFromSavedState(
                arguments = backStackEntry.arguments,
                savedStateHandle = viewModel.savedStateHandle
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
