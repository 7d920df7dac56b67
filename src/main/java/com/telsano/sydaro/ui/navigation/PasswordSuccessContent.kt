/*
 * Shows the full-size password-success screen for a back-stack entry. It calls the screen with an
 * explicit composer and change mask instead of through a @Composable function. While tracing is
 * active, the call is wrapped in a trace start and end pair, and the two isTraceInProgress checks
 * must stay matched.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.PasswordSuccessDestination
import com.telsano.sydaro.ui.user.PasswordSuccessScreen

internal class PasswordSuccessContent(
  private val viewModel: MainViewModel,
) : Function3<NavBackStackEntry, Composer?, Int, Unit> {
  /**
   * The incoming changed mask only reaches the trace start. The screen gets its own flag value.
   */
  override operator fun invoke(
    it: NavBackStackEntry,
    composer: Composer?,
    changed: Int,
  ) {
    if (isTraceInProgress()) {
      traceEventStart(-549646063, changed, -1,
          "com.telsano.sydaro.ui.navigation.TelsanoSydaroNavHost.<anonymous>.<anonymous> (TelsanoSydaroNavHost.kt:449)")
    }
    // The flag value combines the Args class's stability value with a fixed mask and does not
    // depend on changed.
    PasswordSuccessScreen(args = PasswordSuccessDestination.argsFromSavedState(it.arguments,
        viewModel.savedStateHandle), modifier = Modifier.fillMaxSize(), composer,
        PasswordSuccessDestination.Args.`$stable` or 0x30)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
