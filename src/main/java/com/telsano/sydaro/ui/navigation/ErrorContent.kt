/*
 * Shows the full-size error screen for a back-stack entry. Its arguments are built from the
 * entry's bundle and the main view model's saved-state handle.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.ErrorDestination
import com.telsano.sydaro.ui.dialog.ErrorScreen

internal class ErrorContent(
  private val viewModel: MainViewModel,
) {
  /**
   * The saved-state handle belongs to MainViewModel, the same one the other route contents here
   * read, not to this entry.
   */
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    // Arguments come from the entry's bundle plus saved state.
    ErrorScreen(args = ErrorDestination.argsFromSavedState(it.arguments,
        viewModel.savedStateHandle), modifier = Modifier.fillMaxSize())
  }
}
