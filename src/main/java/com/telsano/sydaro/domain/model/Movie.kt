/*
 * Models a movie as Content that also carries a Media payload, plus channel, category, progress
 * and subscription tier data. Two secondary constructors build instances with defaults for the
 * movie-only fields, either from loose values or by copying from another Content. Parcel support
 * writes every field in one fixed order in writeToParcel, and CREATOR reads them back in that same
 * order, so both sides must change together.
 */
package com.telsano.sydaro.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The primary constructor hands the twelve shared fields up to Content and also overrides them as
 * properties.
 */
data class Movie(
    val categoryName: String,
    val channelPid: String?,
    val channelTitle: String?,
    override val description: String,
    val externalId: String,
    override val formattedDate: String,
    override val formattedDuration: String,
    override val image: Image,
    override val isRestrictedContent: Boolean,
    override val media: Media,
    override val orderWeight: Int,
    val parentChannel: String?,
    override val pid: String,
    override val routeType: RouteType,
    val progress: Float?,
    val redirectUrl: String,
    override val shortDescription: String,
    val subscriptionTierIds: List<Int>,
    override val title: String,
    override val userHasRights: Boolean,
    override val verboseDate: String
) : Content(
    description,
    formattedDate,
    formattedDuration,
    image,
    isRestrictedContent,
    orderWeight,
    pid,
    routeType,
    shortDescription,
    title,
    userHasRights,
    verboseDate
), ContentWithMedia {
    /**
     * Fills every movie-only field with a blank value: empty strings, null channel fields, an
     * empty tier list, Media() and RouteType.NONE; orderWeight defaults to 9.
     */
    constructor(
        description: String = "",
        formattedDate: String = "",
        formattedDuration: String = "",
        image: Image = Image(),
        isRestrictedContent: Boolean = false,
        orderWeight: Int = 9,
        pid: String = "",
        progress: Float? = null,
        shortDescription: String = "",
        title: String = "",
        userHasRights: Boolean = true,
        verboseDate: String = ""
    ) : this(
        categoryName = "",
        channelPid = null,
        channelTitle = null,
        description = description,
        externalId = "",
        formattedDate = formattedDate,
        formattedDuration = formattedDuration,
        image = image,
        isRestrictedContent = isRestrictedContent,
        media = Media(),
        orderWeight = orderWeight,
        parentChannel = null,
        pid = pid,
        progress = progress,
        routeType = RouteType.NONE,
        redirectUrl = "",
        shortDescription = shortDescription,
        subscriptionTierIds = listOf(),
        title = title,
        userHasRights = userHasRights,
        verboseDate = verboseDate
    )

    /**
     * Only seven Content fields are copied; formattedDate, formattedDuration, orderWeight and
     * verboseDate take this constructor's defaults, not the values from content.
     */
    constructor(content: Content) : this(
        description = content.description,
        image = content.image,
        isRestrictedContent = content.isRestrictedContent,
        pid = content.pid,
        shortDescription = content.shortDescription,
        title = content.title,
        userHasRights = content.userHasRights
    )

    // Equality is left to Content instead of the data class fields.
    override fun hashCode(): Int = super.hashCode()

    override fun equals(other: Any?): Boolean = super.equals(other)

    /**
     * Only title, pid, the media fields and the two access flags appear here; the other fields are
     * left out of the text.
     */
    override fun toString(): String =
        "Movie(title=${title}, pid=${pid}, media.adUrl=${media.adUrl}, media.bookmark=${media.bookmark}, media.adUnit.adUnitId=${media.adUnit.id}, media.adUnit.params=${media.adUnit.params}, media.provider=${media.provider}, media.source=${media.source}, isRestrictedContent=${isRestrictedContent}, userHasRights=${userHasRights}, )"

    /**
     * The order of these writes must match createFromParcel exactly, since a parcel has no field
     * names and one shifted read misreads every later field. Booleans go out as 1 or 0 ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeString(channelPid)
        parcel.writeString(channelTitle)
        parcel.writeString(description)
        parcel.writeString(externalId)
        parcel.writeString(formattedDate)
        parcel.writeString(formattedDuration)
        image.writeToParcel(parcel, flags)
        parcel.writeInt(if (isRestrictedContent) 1 else 0)
        media.writeToParcel(parcel, flags)
        parcel.writeInt(orderWeight)
        parcel.writeString(parentChannel)
        parcel.writeString(pid)
        // The enum is stored by name and read back with valueOf, which throws
        // IllegalArgumentException if the name is not a current constant.
        parcel.writeString(routeType.name)

        // A 0/1 flag comes before the float so that null survives the round trip: progress 0.5
        // writes 1 then 0.5, and null writes only 0.
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(progress)
        }

        parcel.writeString(redirectUrl)
        parcel.writeString(shortDescription)
        // Written as a count followed by each id, so [3, 7] becomes 2, 3, 7.
        parcel.writeInt(subscriptionTierIds.size)

        for (id in subscriptionTierIds) {
            parcel.writeInt(id)
        }

        parcel.writeString(title)
        parcel.writeInt(if (userHasRights) 1 else 0)
        parcel.writeString(verboseDate)
    }

    companion object CREATOR : Parcelable.Creator<Movie> {
        override fun createFromParcel(parcel: Parcel): Movie {
            // The !! reads throw NullPointerException if a null string sits where a non-null field
            // is expected; channelPid, channelTitle and parentChannel are nullable and read
            // without it.
            val categoryName = parcel.readString()!!
            val channelPid = parcel.readString()
            val channelTitle = parcel.readString()
            val description = parcel.readString()!!
            val externalId = parcel.readString()!!
            val formattedDate = parcel.readString()!!
            val formattedDuration = parcel.readString()!!
            // Image and Media read their own fields from the current parcel position, mirroring
            // the writeToParcel calls on the writing side.
            val image = Image.CREATOR.createFromParcel(parcel)
            val isRestrictedContent = parcel.readInt() != 0
            val media = Media.CREATOR.createFromParcel(parcel)
            val orderWeight = parcel.readInt()
            val parentChannel = parcel.readString()
            val pid = parcel.readString()!!
            val routeType = RouteType.valueOf(parcel.readString()!!)

            // The flag read here decides whether a float follows; 0 means none was written.
            val progress: Float? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            }

            val redirectUrl = parcel.readString()!!
            val shortDescription = parcel.readString()!!

            val subscriptionTierIdsSize = parcel.readInt()
            // The count read just above sets the initial capacity, and the loop below reads
            // exactly that many ints.
            val subscriptionTierIds = ArrayList<Int>(subscriptionTierIdsSize)

            for (index in 0 until subscriptionTierIdsSize) {
                subscriptionTierIds.add(parcel.readInt())
            }

            val title = parcel.readString()!!
            val userHasRights = parcel.readInt() != 0
            val verboseDate = parcel.readString()!!

            return Movie(
                categoryName = categoryName,
                channelPid = channelPid,
                channelTitle = channelTitle,
                description = description,
                externalId = externalId,
                formattedDate = formattedDate,
                formattedDuration = formattedDuration,
                image = image,
                isRestrictedContent = isRestrictedContent,
                media = media,
                orderWeight = orderWeight,
                parentChannel = parentChannel,
                pid = pid,
                routeType = routeType,
                progress = progress,
                redirectUrl = redirectUrl,
                shortDescription = shortDescription,
                subscriptionTierIds = subscriptionTierIds,
                title = title,
                userHasRights = userHasRights,
                verboseDate = verboseDate
            )
        }

        /**
         * Supplies a null-filled array of the requested size for Parcelable arrays.
         */
        override fun newArray(size: Int): Array<Movie?> {
            return arrayOfNulls(size)
        }
    }
}
