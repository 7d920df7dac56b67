package com.telsano.sydaro.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the base structure for content in the application.
 *
 * It includes properties shared across content types such as
 * description, title, image, and metadata related to its display and accessibility.
 * Two contents are equal when their [pid] is equal.
 *
 * @property description Detailed description of the content.
 * @property formattedDate Date of the content, formatted for display.
 * @property formattedDuration Duration of the content, formatted for display.
 * @property image Image of the content.
 * @property isRestrictedContent Indicates if the content is restricted.
 * @property orderWeight Numeric weight for sorting purposes.
 * @property pid Unique identifier of the content.
 * @property routeType Route type of the content.
 * @property shortDescription A brief description or summary of the content.
 * @property title Title of the content as displayed in the application.
 * @property userHasRights Indicates whether the current user has the rights to access this content.
 * @property verboseDate Date in a more readable or detailed format.
 */
open class Content(
    open val description: String,
    override val formattedDate: String,
    open val formattedDuration: String,
    override val image: Image,
    open val isRestrictedContent: Boolean,
    open val orderWeight: Int,
    override val pid: String,
    open val routeType: RouteType,
    open val shortDescription: String,
    override val title: String,
    open val userHasRights: Boolean,
    open val verboseDate: String
) : BaseContent, Parcelable {

    /**
     * Convenience constructor for building content without an image or route: it uses a default
     * Image and RouteType.NONE.
     */
    constructor(
        description: String = "",
        formattedDate: String = "",
        formattedDuration: String = "",
        isRestrictedContent: Boolean = false,
        orderWeight: Int = 9,
        pid: String = "",
        shortDescription: String = "",
        title: String = "",
        userHasRights: Boolean = true,
        verboseDate: String = ""
    ) : this(
        description = description,
        formattedDate = formattedDate,
        formattedDuration = formattedDuration,
        image = Image(),
        isRestrictedContent = isRestrictedContent,
        orderWeight = orderWeight,
        pid = pid,
        routeType = RouteType.NONE,
        shortDescription = shortDescription,
        title = title,
        userHasRights = userHasRights,
        verboseDate = verboseDate
    )

    /**
     * Copy constructor: any argument left out keeps the value from the given content, so one field
     * can be overridden without repeating the rest.
     */
    constructor(
        content: Content,
        description: String = content.description,
        formattedDate: String = content.formattedDate,
        formattedDuration: String = content.formattedDuration,
        image: Image = content.image,
        isRestrictedContent: Boolean = content.isRestrictedContent,
        orderWeight: Int = content.orderWeight,
        pid: String = content.pid,
        routeType: RouteType = content.routeType,
        shortDescription: String = content.shortDescription,
        title: String = content.title,
        userHasRights: Boolean = content.userHasRights,
        verboseDate: String = content.verboseDate
    ) : this(
        description = description,
        formattedDate = formattedDate,
        formattedDuration =formattedDuration,
        image = image,
        isRestrictedContent = isRestrictedContent,
        orderWeight = orderWeight,
        pid = pid,
        routeType = routeType,
        shortDescription = shortDescription,
        title = title,
        userHasRights = userHasRights,
        verboseDate = verboseDate
    )

    /**
     * Hashes only pid so that it agrees with equals; two contents with the same pid but different
     * titles land in the same hash bucket.
     */
    override fun hashCode(): Int {
        return pid.hashCode()
    }

    /**
     * Equality ignores every field except pid, so a set keeps only one of several contents sharing
     * a pid.
     */
    override fun equals(other: Any?): Boolean {
        return other is Content && pid == other.pid
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in Creator exactly; adding, removing or reordering
     * a field here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(formattedDate)
        parcel.writeString(formattedDuration)
        // The image is written inline in the same parcel, so Creator reads it back with
        // Image.CREATOR at this same position.
        image.writeToParcel(parcel, flags)
        // Booleans are written as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (isRestrictedContent) 1 else 0)
        parcel.writeInt(orderWeight)
        parcel.writeString(pid)
        // The route type is stored by name, so renaming a RouteType entry makes parcels written
        // earlier fail to restore.
        parcel.writeString(routeType.name)
        parcel.writeString(shortDescription)
        parcel.writeString(title)
        parcel.writeInt(if (userHasRights) 1 else 0)
        parcel.writeString(verboseDate)
    }

    class Creator : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            // Every string field is non-null here, so a null read throws rather than producing
            // partial content.
            return Content(
                description = parcel.readString()!!,
                formattedDate = parcel.readString()!!,
                formattedDuration = parcel.readString()!!,
                image = Image.CREATOR.createFromParcel(parcel),
                isRestrictedContent = parcel.readInt() != 0,
                orderWeight = parcel.readInt(),
                pid = parcel.readString()!!,
                routeType = RouteType.valueOf(parcel.readString()!!),
                shortDescription = parcel.readString()!!,
                title = parcel.readString()!!,
                userHasRights = parcel.readInt() != 0,
                verboseDate = parcel.readString()!!
            )
        }

        /**
         * Holds nulls until the framework fills the array.
         */
        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = Creator()
    }
}
