package com.telsano.sydaro.ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.telsano.sydaro.ui.dialog.DialogRestrictedContentDestination

/**
 * Navigation content for the restricted-content dialog. Dismissing it pops the back stack.
 */
internal class DialogContent(
  private val navController: NavHostController,
) : Function3<NavBackStackEntry, Composer?, Int, Unit> {
  override operator fun invoke(
    it: NavBackStackEntry,
    composer: Composer?,
    changed: Int,
  ) {
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-372615638, changed, -1,
          "com.telsano.sydaro.ui.navigation.TelsanoSydaroNavHost.<anonymous>.<anonymous> (TelsanoSydaroNavHost.kt:484)")
    }
    // The null takes the first parameter's default. The masks 0 and 1 mark no parameters as
    // changed and that first slot as defaulted.
    DialogRestrictedContentDestination(null, PopBackStackAction(navController),
        composer, 0, 1)
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd()
    }
  }
}
