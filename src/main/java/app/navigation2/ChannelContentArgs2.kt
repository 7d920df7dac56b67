/*
 * Parcelable argument bundle of a channel, a content item and a screen type. DetailRoute builds
 * its path from the two pids and keeps the whole object in the SavedStateHandle.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable
import app.model.Channel
import app.model.ContentItem
import app.parcel.ParcelableCreatorFactory
import navigation.ScreenType

data class ChannelContentArgs2(
    val channel: Channel,
    val content: ContentItem,
    val screenType: ScreenType
) : NavRoute {
    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(21) as Parcelable.Creator<ChannelContentArgs2>
    }

    override fun describeContents() = 0

    override fun toString() = "Args(channel=$channel, content=$content, screenType=$screenType)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Parcel is read sequentially, so any reader must take these back in the same order:
            // channel, content, then the enum name.
            channel.writeToParcel(dest, flags)
            writeParcelable(content, flags)
            // The enum is stored by its name, so renaming a ScreenType constant changes what is
            // written here.
            writeString(screenType.name)
        }
    }
}
