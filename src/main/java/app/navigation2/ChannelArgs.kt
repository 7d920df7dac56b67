/*
 * Parcelable route argument wrapping a Channel. SeeMoreRoute builds its path from the channel's
 * pid and stores this object.
 */
package app.navigation2

import android.os.Parcelable
import app.model.Channel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelArgs(val channel: Channel) : NavRoute, Parcelable {
    override fun toString(): String = "Args(channel=$channel)"
}
