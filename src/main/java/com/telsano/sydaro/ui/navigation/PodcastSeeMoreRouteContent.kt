/*
 * Renders the podcast "see more" destination. On each composition, PodcastSeeMoreDestination
 * derives the arguments from the back stack entry's bundle and the main view model's saved state
 * handle, and the result feeds PodcastSeeMoreScreen at full size.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.PodcastSeeMoreDestination
import com.telsano.sydaro.ui.detail.PodcastSeeMoreScreen

internal class PodcastSeeMoreRouteContent(
    private val viewModel: MainViewModel
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        return PodcastSeeMoreScreen(
            args = PodcastSeeMoreDestination.argsFromSavedState(
                arguments = backStackEntry.arguments,
                savedStateHandle = viewModel.savedStateHandle
            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
