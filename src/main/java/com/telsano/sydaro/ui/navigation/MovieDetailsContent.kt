/*
 * Shows the movie details screen for a back-stack entry. Its arguments are rebuilt from the entry
 * and the main view model's saved-state handle, and its layout follows the given window width.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.detail.details_screen.DetailsScreen

internal class MovieDetailsContent(
  private val viewModel: MainViewModel,
  private val windowWidthSize: WindowWidthSize,
  private val dirty: Int,
) {
  /**
   * The plain Modifier is passed positionally without fillMaxSize, unlike most other route
   * contents here.
   */
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    // Navigation, view model and movie click take their parameter defaults.
    DetailsScreen(args = MovieDetailsDestination.argsFromSavedState(it.arguments,
        viewModel.savedStateHandle), windowWidthSize = windowWidthSize, Modifier)
  }
}
