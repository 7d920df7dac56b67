/*
 * Shows the full-size program screen with the channel loader, main view model and window width
 * given at construction. Each time it composes, it first calls releasePlaybackServiceWhenItsMovie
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
import com.telsano.sydaro.ui.home.ProgramScreen

/**
 * Navigation content for the program route.
 */
internal class ProgramContent(
  private val playbackControl: PlaybackControl<*>,
  private val loadChannel: (Boolean, String) -> Unit,
  private val viewModel: MainViewModel,
  private val windowWidthSize: WindowWidthSize,
) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    // This call runs directly in the composable body, so it repeats on every recomposition, not
    // just on first entry to the route.
    playbackControl.releasePlaybackServiceWhenItsMovie()
    ProgramScreen(loadChannel = loadChannel, viewModel = viewModel,
        windowWidthSize = windowWidthSize, modifier = Modifier.fillMaxSize())
  }
}
