/*
 * Renders DialogRestrictedContentDestination for a back-stack entry and connects its dismiss
 * request to popping the navigation back stack.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.dialog.DialogRestrictedContents.DialogRestrictedContentDestination

internal class DialogContent(
  private val navController: NavHostController,
) {
  /**
   * The entry is never read, and a new PopBackStackAction is built on every composition.
   */
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    // The first parameter keeps its default.
    DialogRestrictedContentDestination(onDismissRequest = PopBackStackAction(navController))
  }
}
