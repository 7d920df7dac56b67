/*
 * Turns a back stack entry into the podcast detail screen. PodcastDetailDestination builds the
 * screen arguments from the entry's arguments and the main view model's saved state handle, and
 * PodcastDetailScreen renders them across the full available size.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.PodcastDetailDestination
import com.telsano.sydaro.ui.detail.PodcastDetailScreen

internal class PodcastDetailRouteContent(
    private val viewModel: MainViewModel
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        return PodcastDetailScreen(
            args = PodcastDetailDestination.argsFromSavedState(
                arguments = backStackEntry.arguments,
                savedStateHandle = viewModel.savedStateHandle
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
