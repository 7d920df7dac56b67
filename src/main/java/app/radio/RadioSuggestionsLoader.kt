/*
 * Sets up the radio list once a channel's content is available. load tracks a navigation event and
 * fills a grid adapter whose item taps show the tapped radio. It also restores a saved Song from
 * the fragment arguments when that song matches a listed channel. load reads the binding set in
 * onCreateView, so it must not run before the view is created.
 */
package app.radio

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.telsano.sydaro.R
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsManager
import app.analytics.EventType
import app.model.ContentItem
import app.model.Channel
import app.model.Song

class RadioSuggestionsLoader(
    private val fragment: RadioFragment,
    private val radio: Channel,
    private val channels: List<ContentItem>
) {


    suspend fun load() {
        val navigator = fragment.navigator.value as AnalyticsHelper

        AnalyticsManager.track(AnalyticsEvent(EventType.NAVIGATION, radio.channelPid, radio.channelTitle))

        fragment.binding.spacerView.visibility = View.GONE

        val savedRadio: ContentItem? = fragment.arguments?.getParcelable("CONTENT")

        // The number of columns comes from the radios_column_count integer resource.
        val layoutManager = GridLayoutManager(fragment.context, fragment.resources.getInteger(R.integer.radios_column_count))
        fragment.binding.listView.layoutManager = layoutManager

        val radioAdapter = ChannelAdapter(channels, RadioLambda(fragment, radio, 0))
        fragment.binding.listView.adapter = radioAdapter
        fragment.binding.primaryLabel.text = radio.channelTitle

        // Restore the saved song only when it belongs to one of the listed channels
        fragment.activity?.let {
            val song = savedRadio as? Song
            if (song != null) {
                for (ch in channels) {
                    if (ch.pid == song.radioPid) {
                        fragment.radioItem = song
                        fragment.showRadio(radio = radio)
                        break
                    }
                }
            }
        }

        fragment.binding.actionButton.setOnClickListener(AdUnit(fragment, 3))
        fragment.binding.headerLayout.visibility = View.VISIBLE
        fragment.binding.listView.visibility = View.VISIBLE
    }
}
