/*
 * Loads a radio channel and everything beneath it, then hands the radio and one sorted content
 * list to the view. Work starts in an outer launchSilent block, and the view update is moved onto
 * the main dispatcher. Nested channels are resolved into full content items, and the radio's own
 * songs are appended. Any failure along the way goes to the view's error handler.
 */
package com.telsano.sydaro.radio

import com.telsano.sydaro.data.source.ContentDataSource
import com.telsano.sydaro.data.source.ContentRepository
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.util.launchSilent
import kotlinx.coroutines.Dispatchers

const val MOV_LIV = "MOV_LIV"
const val RADIO_PID = "CHA_RADIOS"

class RadioPresenter(private val channelRepository: ContentRepository, val view: RadioContract.View) :
        RadioContract.Presenter {

    override fun loadRadioChannel(pid: String) {
        launchSilent(view = view) {
            try {
                // Load programs
                val channelUnit = (channelRepository as ContentDataSource)
                val radio = channelUnit.getChannel(pid)
                    val content = mutableListOf<Content>()
                    radio.children.forEach {
                        if (it is Channel) {
                            // Each nested channel is fetched again by pid, and each of its
                            // allChildren is resolved with its own getContent call, so a
                            // sub-channel with 3 children costs 4 lookups.
                            channelUnit.getChannel(it.pid).allChildren.forEach { channelChild ->
                                content.add(channelUnit.getContent(channelChild.pid))
                            }
                        }
                    }
                    radio.songs.forEach { song ->
                        content.add(song)
                    }
                    launchSilent(Dispatchers.Main, view = view) {

                        // The view is populated only while still active. sortedBy is stable, so
                        // items with equal orderWeight keep insertion order: sub-channel content
                        // first, then songs.
                        if (view.isActive()) {
                            // Launch view
                            view.populateView(radio, content.sortedBy { value -> value.orderWeight })
                        }
                    }
            } catch (e: Throwable) {
                // showError runs in the outer coroutine's context, not the main dispatcher
                // switched to above.
                view.showError(e)
            }
        }
    }
}
