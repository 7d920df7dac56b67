/*
 * Parcelable route argument pairing a Channel with an optional content item. RadioDetailRoute
 * stores it in saved state, keyed by its route.
 */
package app.navigation2

import android.os.Parcelable
import app.model.Channel
import app.model.ContentItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelContentArgs(
    val channel: Channel,
    val content: ContentItem?
) : Parcelable, NavRoute {
    override fun toString(): String = "Args(channel=$channel, content=$content)"
}
