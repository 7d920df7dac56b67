package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.ErrorDestination
import com.telsano.sydaro.ui.dialog.ErrorScreen

/**
 * Navigation content for the error route, built from the view model's saved state.
 */
internal class ErrorContent(
  private val viewModel: MainViewModel,
) : Function3<NavBackStackEntry, Composer?, Int, Unit> {
  override operator fun invoke(
    it: NavBackStackEntry,
    composer: Composer?,
    changed: Int,
  ) {
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-333605741, changed, -1,
          "com.telsano.sydaro.ui.navigation.TelsanoSydaroNavHost.<anonymous>.<anonymous> (TelsanoSydaroNavHost.kt:471)")
    }
    // Arguments come from the entry's bundle plus saved state. The trailing int carries change
    // flags whose bit positions follow the argument order.
    ErrorScreen(args = ErrorDestination.argsFromSavedState(it.arguments,
        viewModel.savedStateHandle), modifier = Modifier.fillMaxSize(), composer,
        ErrorDestination.Args.`$stable` or 0x30)
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd()
    }
  }
}
