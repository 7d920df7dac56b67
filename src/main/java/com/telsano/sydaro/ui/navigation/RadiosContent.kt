/*
 * Shows the full-size radios screen and forwards the channel loader, main view model and window
 * width it was built with. Before the screen is drawn, it calls releasePlaybackServiceWhenItsMovie
 * on the playback control.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.home.RadiosScreen

/**
 * Navigation content for the radios route.
 */
internal class RadiosContent(
  private val playbackControl: PlaybackControl<*>,
  private val loadChannel: (Boolean, String) -> Unit,
  private val viewModel: MainViewModel,
  private val windowWidthSize: WindowWidthSize,
) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    // With no effect wrapper around it, this call repeats on every recomposition rather than once
    // per visit.
    playbackControl.releasePlaybackServiceWhenItsMovie()
    RadiosScreen(loadChannel = loadChannel, viewModel = viewModel,
        windowWidthSize = windowWidthSize, modifier = Modifier.fillMaxSize())
  }
}
