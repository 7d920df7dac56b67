package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.home.RadiosScreen

/**
 * Navigation content for the radios route; dirty holds the change flags of the enclosing
 * composable.
 */
internal class RadiosContent(
  private val playbackControl: PlaybackControl<*>,
  private val loadChannel: (Boolean, String) -> Unit,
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
      ComposerKt.traceEventStart(-606978587, changed, -1,
          "com.telsano.sydaro.ui.navigation.TelsanoSydaroNavHost.<anonymous>.<anonymous> (TelsanoSydaroNavHost.kt:130)")
    }
    // This runs on every recomposition of this entry, before the screen is drawn, so a movie
    // playback service does not outlive the switch to radios.
    playbackControl.releasePlaybackServiceWhenItsMovie()
    // The flags shift bits of dirty into the slots of this call's parameters; reordering arguments
    // would misroute them.
    RadiosScreen(loadChannel = loadChannel, viewModel = viewModel,
        windowWidthSize = windowWidthSize, modifier = Modifier.fillMaxSize(), composer,
        WindowWidthSize.`$stable` shl 6 or 0xc40 or (dirty shr 3 and 896))
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd()
    }
  }
}
