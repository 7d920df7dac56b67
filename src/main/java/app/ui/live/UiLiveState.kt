/*
 * Immutable snapshot of the channel, program guide and playable list, with both loading flags
 * starting true.
 */
package app.ui.live

import app.model.Channel
import app.model.ContentItem
import app.playback.Playable

data class UiLiveState(
    val channel: Channel = Channel(),
    val epg: List<ContentItem> = emptyList(),
    val epgIsLoading: Boolean = true,
    val liveContents: List<Playable> = emptyList(),
    val liveContentIsLoading: Boolean = true,
)
