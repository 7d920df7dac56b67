/*
 * Shows the full-size live screen for a back-stack entry and keeps the live view model in step
 * with MainViewModel's live channel. On each composition the live view model may first take
 * MainViewModel's channel. Channel picks on the screen then flow back to MainViewModel through
 * ChannelSelectAction.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.navigation.destination.LiveDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import app.ui.live.LiveScreen
import com.telsano.sydaro.ui.home.live.LiveScreenViewModel

internal class LiveContent(
  private val viewModel: MainViewModel,
  private val liveViewModel: LiveScreenViewModel,
  private val windowWidthSize: WindowWidthSize,
) {
  @Composable
  operator fun invoke(it: NavBackStackEntry) {
    // Inside let, it is the channel, not the entry, and a null main channel skips seeding.
    viewModel.liveChannel?.let {
      // Seeds only while the live view model's channel has an empty pid, so a channel it already
      // holds is not replaced.
      if (liveViewModel.liveChannel.pid.isEmpty()) {
        liveViewModel.setLiveChannel(it)
      }
    }
    liveViewModel.onSetLiveChannel = ChannelSelectAction(viewModel)
    // The last parameter keeps its default.
    LiveScreen(args = LiveDestination.argsFromSavedState(it.arguments,
        viewModel.savedStateHandle), viewModel = liveViewModel,
        cardStyle = windowWidthSize, modifier = Modifier.fillMaxSize())
  }
}
