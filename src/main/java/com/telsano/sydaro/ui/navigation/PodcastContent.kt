package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.home.PodcastScreen

/**
 * Navigation content for the podcast route; dirty holds the change flags of the enclosing
 * composable.
 */
internal class PodcastContent(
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
      ComposerKt.traceEventStart(-390938265, changed, -1,
          "com.telsano.sydaro.ui.navigation.TelsanoSydaroNavHost.<anonymous>.<anonymous> (TelsanoSydaroNavHost.kt:169)")
    }
    // This runs on every recomposition, before the screen, so a movie playback service is released
    // when podcasts are shown.
    playbackControl.releasePlaybackServiceWhenItsMovie()
    // Bits of dirty are moved into this call's parameter slots; keep the flags in step with the
    // argument order.
    PodcastScreen(loadChannel = loadChannel, viewModel = viewModel,
        windowWidthSize = windowWidthSize, modifier = Modifier.fillMaxSize(), composer,
        WindowWidthSize.`$stable` shl 6 or 0xc40 or (dirty shr 3 and 896))
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd()
    }
  }
}
