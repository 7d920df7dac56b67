/*
 * Adapts MainViewModel.setLiveChannel into a one-argument function, so a channel pick can be
 * handed over as a plain callback.
 */
package com.telsano.sydaro.ui.navigation

import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.Channel

internal class ChannelSelectAction(
  private val viewModel: MainViewModel,
) : Function1<Channel, Unit> {
  override operator fun invoke(it: Channel) {
    viewModel.setLiveChannel(it)
  }
}
