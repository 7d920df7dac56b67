/*
 * Maps a back stack entry to the radio detail screen. Arguments come from RadioDetailDestination,
 * which combines the entry's arguments with the main view model's saved state handle, and
 * RadioDetailScreen shows them filling the space.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.RadioDetailDestination
import com.telsano.sydaro.ui.detail.RadioDetailScreen

internal class RadioDetailRouteContent(
    private val viewModel: MainViewModel
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        return RadioDetailScreen(
            args = RadioDetailDestination.argsFromSavedState(
                arguments = backStackEntry.arguments,
                savedStateHandle = viewModel.savedStateHandle
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
