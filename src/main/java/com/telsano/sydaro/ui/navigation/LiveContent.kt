package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.LiveDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.home.live.LiveScreen
import com.telsano.sydaro.ui.home.live.LiveScreenViewModel

/**
 * Navigation content for the live route, sharing the channel between the main and live view
 * models.
 */
internal class LiveContent(
  private val viewModel: MainViewModel,
  private val liveViewModel: LiveScreenViewModel,
  private val windowWidthSize: WindowWidthSize,
  private val dirty: Int,
) : Function3<NavBackStackEntry, Composer?, Int, Unit> {
  override operator fun invoke(
    it: NavBackStackEntry,
    composer: Composer?,
    changed: Int,
  ) {
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1648525222, changed, -1,
          "com.telsano.sydaro.ui.navigation.TelsanoSydaroNavHost.<anonymous>.<anonymous> (TelsanoSydaroNavHost.kt:145)")
    }
    // The main view model's channel is copied only while the live view model has an empty pid, so
    // a channel already chosen there is kept.
    viewModel.liveChannel?.let {
      if (liveViewModel.liveChannel.pid.isEmpty()) {
        liveViewModel.liveChannel = it
      }
    }
    // This is reassigned on each recomposition, so later selections flow back into the main view
    // model.
    liveViewModel.onSetLiveChannel = ChannelSelectAction(viewModel)
    // The null fills a defaulted parameter; the final 16 marks it as defaulted. The flag int must
    // follow the argument order.
    LiveScreen(args = LiveDestination.argsFromSavedState(it.arguments,
        viewModel.savedStateHandle), liveViewModel = liveViewModel,
        windowWidthSize = windowWidthSize, modifier = Modifier.fillMaxSize(), null, composer,
        LiveDestination.Args.`$stable` or 0xc40 or (WindowWidthSize.`$stable` shl 6) or
            (dirty shr 3 and 896), 16)
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd()
    }
  }
}
