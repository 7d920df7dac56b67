/*
 * Contract for the radio screen: the presenter loads a channel by pid and hands the channel and
 * its live content to the view.
 */
package com.telsano.sydaro.radio

import com.telsano.sydaro.base.BasePresenter
import com.telsano.sydaro.base.BaseView
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content

interface RadioContract {
    interface View : BaseView<Presenter> {
        fun populateView(channel: Channel, liveChannelContent: List<Content>)
    }

    interface Presenter : BasePresenter {
        fun loadRadioChannel(pid: String)
    }
}
