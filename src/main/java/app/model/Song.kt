/*
 * Song is a parcelable media item: most of its fields go to ApiResponse, while contentType and
 * parentChannels are kept only here. writeToParcel flattens every field into a Parcel, nesting
 * Image and Media through their own writers, and CREATOR rebuilds a Song by reading the same
 * sequence back.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.common.ApiResponse

/**
 * Arguments reach ApiResponse by position, so this super call must follow ApiResponse's parameter
 * order.
 */
class Song constructor(
    val categoryName: String = "",
    val contentType: ContentType = ContentType.NONE,
    override val description: String = "",
    val externalId: String = "",
    override val formattedDate: String = "",
    override val formattedDuration: String = "",
    override val image: Image = Image(),
    override val isRestrictedContent: Boolean = false,
    override val media: Media = Media(),
    override val trackNumber: Int = 9,
    val parentChannels: List<String> = emptyList(),
    override val pid: String = "",
    override val routeType: RouteType = RouteType.NONE,
    override val shortDescription: String = "",
    override val title: String = "",
    override val userHasRights: Boolean = true,
    override val verboseDate: String = ""
) : ApiResponse(
    categoryName,
    description,
    externalId,
    formattedDate,
    formattedDuration,
    image,
    isRestrictedContent,
    media,
    trackNumber,
    pid,
    routeType,
    shortDescription,
    title,
    userHasRights,
    verboseDate
) {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Fields are written in constructor order; CREATOR reads them back the same way
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(categoryName)
            // Enums are stored as their name strings; on read, valueOf throws
            // IllegalArgumentException if a name matches no constant.
            writeString(contentType.name)
            writeString(description)
            writeString(externalId)
            writeString(formattedDate)
            writeString(formattedDuration)
            // Image writes its values straight into this parcel, so Image.CREATOR must read
            // exactly those values before the next Song field is read; Media below works the same
            // way.
            image.writeToParcel(dest, flags)
            // Booleans are stored as 1 or 0 and read back with != 0.
            writeInt(if (isRestrictedContent) 1 else 0)
            media.writeToParcel(dest, flags)
            writeInt(trackNumber)
            // An empty parentChannels list is read back as an empty list.
            writeStringList(parentChannels)
            writeString(pid)
            writeString(routeType.name)
            writeString(shortDescription)
            writeString(title)
            writeInt(if (userHasRights) 1 else 0)
            writeString(verboseDate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Song> = object : Parcelable.Creator<Song> {
            // Each readString is forced with !!, so a null where a field is expected throws
            // NullPointerException; writeToParcel only writes non-null values.
            override fun createFromParcel(parcel: Parcel): Song = Song(
                parcel.readString()!!,
                ContentType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Image.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                Media.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                RouteType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Song?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Song(title=$title, pid=$pid, media.source=${media.source}, isRestrictedContent=$isRestrictedContent, userHasRights=${userHasRights}, )"
    }
}
