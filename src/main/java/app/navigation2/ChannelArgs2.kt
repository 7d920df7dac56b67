/*
 * Parcelable navigation argument that wraps a single Channel; PodcastSeeMoreRoute stores it in the
 * SavedStateHandle instead of putting any of its fields in the path.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable
import app.model.Channel
import app.parcel.ParcelableCreatorFactory

data class ChannelArgs2(
    val channel: Channel
) : NavRoute {
    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(24) as Parcelable.Creator<ChannelArgs2>
    }

    override fun describeContents() = 0

    override fun toString() = "Args(channel=$channel)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Delegates to Channel's own writeToParcel, so the parcel holds only the channel's
            // fields, in the order Channel writes them.
            channel.writeToParcel(dest, flags)
        }
    }
}
