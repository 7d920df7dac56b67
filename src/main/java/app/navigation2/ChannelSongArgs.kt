/*
 * Parcelable pair of a channel and a song; PodcastDetailRoute builds a podcast path from their
 * pids and stores the pair under that path.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable
import app.model.Channel
import app.model.Song
import app.parcel.ParcelableCreatorFactory

data class ChannelSongArgs(
    val channel: Channel,
    val song: Song
) : NavRoute {
    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(23) as Parcelable.Creator<ChannelSongArgs>
    }

    override fun describeContents() = 0

    override fun toString() = "Args(channel=$channel, song=$song)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each object writes itself in turn, channel first. A reader must consume them in that
            // same order.
            channel.writeToParcel(dest, flags)
            song.writeToParcel(dest, flags)
        }
    }
}
