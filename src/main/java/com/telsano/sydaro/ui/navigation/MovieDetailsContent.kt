package com.telsano.sydaro.ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.detail.details_screen.DetailsScreen

/**
 * Navigation content for movie details. Unlike the other routes, the screen gets the bare
 * Modifier, not fillMaxSize.
 */
internal class MovieDetailsContent(
  private val viewModel: MainViewModel,
  private val windowWidthSize: WindowWidthSize,
  private val dirty: Int,
) : Function3<NavBackStackEntry, Composer?, Int, Unit> {
  override operator fun invoke(
    it: NavBackStackEntry,
    composer: Composer?,
    changed: Int,
  ) {
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-174897943, changed, -1,
          "com.telsano.sydaro.ui.navigation.TelsanoSydaroNavHost.<anonymous>.<anonymous> (TelsanoSydaroNavHost.kt:198)")
    }
    // The three nulls take parameter defaults, flagged in the final 56. Bits of dirty shifted by
    // six fill the windowWidthSize slot, so reordering arguments breaks both masks.
    DetailsScreen(args = MovieDetailsDestination.argsFromSavedState(it.arguments,
        viewModel.savedStateHandle), windowWidthSize = windowWidthSize, Modifier, null, null,
        null, composer, MovieDetailsDestination.Args.`$stable` or 0x180 or
            (WindowWidthSize.`$stable` shl 3) or (dirty shr 6 and 112), 56)
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd()
    }
  }
}
