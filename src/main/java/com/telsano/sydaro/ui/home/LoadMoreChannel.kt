/*
 * Delegates to the view model to fetch more for one channel.
 */
package com.telsano.sydaro.ui.home

import com.telsano.sydaro.base.MainViewModel

suspend fun loadMoreChannel(model : MainViewModel, channelPid : String) {
    model.getMoreChannel(channelPid = channelPid)
}
