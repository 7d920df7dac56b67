/*
 * Song is a parcelable content item that also carries media, a category, an external id and parent
 * channels. It passes the fields it shares with Content up to that base class and implements
 * ContentWithMedia. A secondary constructor builds a mostly empty Song from a few scalar values.
 * Equality and hashing come from Content rather than from every field, and toString prints only a
 * small subset of the fields.
 */
package com.telsano.sydaro.domain.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class Song(
    val categoryName: String,
    val contentType: ContentType,
    override val description: String,
    val externalId: String,
    override val formattedDate: String,
    override val formattedDuration: String,
    override val image: Image,
    override val isRestrictedContent: Boolean,
    override val media: Media,
    override val orderWeight: Int,
    val parentChannels: List<String>,
    override val pid: String,
    override val routeType: RouteType,
    override val shortDescription: String,
    override val title: String,
    override val userHasRights: Boolean,
    override val verboseDate: String,
) : Content(
    description = description,
    formattedDate = formattedDate,
    formattedDuration = formattedDuration,
    image = image,
    isRestrictedContent = isRestrictedContent,
    orderWeight = orderWeight,
    pid = pid,
    routeType = routeType,
    shortDescription = shortDescription,
    title = title,
    userHasRights = userHasRights,
    verboseDate = verboseDate
), ContentWithMedia {

    /**
     * Builds a placeholder Song: every field not taken as a parameter gets an empty string, NONE,
     * a fresh Image() or Media(), or an empty channel list, and orderWeight defaults to 9.
     */
    constructor(
        formattedDate: String = "",
        formattedDuration: String = "",
        isRestrictedContent: Boolean = false,
        orderWeight: Int = 9,
        pid: String = "",
        title: String = "",
        userHasRights: Boolean = true,
        verboseDate: String = "",
    ) : this(
        categoryName = "",
        contentType = ContentType.NONE,
        description = "",
        externalId = "",
        formattedDate = formattedDate,
        formattedDuration = formattedDuration,
        image = Image(),
        isRestrictedContent = isRestrictedContent,
        media = Media(),
        orderWeight = orderWeight,
        parentChannels = emptyList(),
        pid = pid,
        routeType = RouteType.NONE,
        shortDescription = "",
        title = title,
        userHasRights = userHasRights,
        verboseDate = verboseDate
    )

    /**
     * Gives the first entry of parentChannels, or null when that list is empty.
     */
    val parentChannel: String?
        get() = parentChannels.firstOrNull()

    // Equality is left to Content instead of the generated data-class form
    override fun hashCode() = super.hashCode()

    override fun equals(other: Any?) = super.equals(other)

    /**
     * Prints only title, pid, media source and the two rights flags, so two songs that differ only
     * in other fields print the same.
     */
    override fun toString() = "Song(" +
            "title=$title, " +
            "pid=$pid, " +
            "media.source=${media.source}, " +
            "isRestrictedContent=$isRestrictedContent, " +
            "userHasRights=$userHasRights, " +
            ")"
}
