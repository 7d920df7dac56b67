/*
 * Wraps NavHostController.popBackStack as a no-argument callback. The Boolean it returns is
 * dropped.
 */
package com.telsano.sydaro.ui.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction(
  private val navController: NavHostController,
) : Function0<Unit> {
  override operator fun invoke() {
    navController.popBackStack()
  }
}
