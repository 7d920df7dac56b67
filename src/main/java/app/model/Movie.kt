package app.model

import api.ApiResponse
import kotlinx.parcelize.Parcelize

/**
 * Movie model data class.
 *
 * @param categoryName The category name of the movie.
 * @param subtitle Secondary title.
 * @param alternateTitle Alternate name of the movie.
 * @param description Long description of the movie.
 * @param externalId Alternate ID.
 * @param formattedDate Date formatted as a string.
 * @param formattedDuration Duration formatted as a string.
 * @param image The [Image] urls of the movie.
 * @param isRestrictedContent Whether the movie is restricted content.
 * @param media The media associated to the movie.
 * @param sortOrder Number indicating the sort order for showing the content item.
 * @param parentPid The Parent ID of the move, if any.
 * @param pid PID of the Movie.
 * @param rating Rating of the Movie [nullable].
 * @param redirectUrl Redirect URL for the movie.
 * @param shortDescription A short description of the movie.
 * @param subscriptionTierIds List of Int IDs that are used to get the subscription IDs.
 * @param title Title of the movie.
 * @param userHasRights Whether or not the user has rights to the movie.
 * @param verboseDate String describing the date more verbosely.
 */
@Parcelize
data class Movie(
    val categoryName: String = "",
    val subtitle: String? = null,
    val alternateTitle: String? = null,
    override val description: String = "",
    override val externalId: String = "",
    override val formattedDate: String = "",
    override val formattedDuration: String = "",
    override val image: Image = Image(),
    override val isRestrictedContent: Boolean = false,
    override val media: Media = Media(),
    override val sortOrder: Int = 9,
    val parentPid: String? = null,
    override val pid: String = "",
    override val routeType: RouteType = RouteType.NONE,
    val rating: Float? = null,
    val redirectUrl: String = "",
    override val shortDescription: String = "",
    val subscriptionTierIds: List<Int> = emptyList(),
    override val title: String = "",
    override val userHasRights: Boolean = true,
    override val verboseDate: String = "",
) : ApiResponse(
	categoryName,
	description,
	externalId,
	formattedDate,
	formattedDuration,
	image,
	isRestrictedContent,
	media,
	sortOrder,
	pid,
	routeType,
	shortDescription,
	title,
	userHasRights,
	verboseDate
)
{
    /** Builds a movie from the given [ContentItem]. */
    constructor(content: ContentItem) : this(
        description = content.description,
        image = content.image,
        isRestrictedContent = content.isRestrictedContent,
        pid = content.pid,
        shortDescription = content.shortDescription,
        title = content.title,
        userHasRights = content.userHasRights)

    /**
     * The output lists only title, pid, restriction flags and selected media fields, so
     * description, images and dates never appear in logs. The media values come from the nested
     * Media, which in a movie built from a ContentItem is the default Media(): empty source,
     * YOUTUBE provider, null adUrl and bookmark. That constructor also leaves sortOrder at 9,
     * routeType at NONE and categoryName empty, because it copies only description, image,
     * restriction, pid, short description, title and rights. The string ends with ", )" after the
     * last field.
     */
    override fun toString() = "Movie(" +
        "title=${title}" +
        ", pid=${pid}" +
        ", media.adUrl=${media.adUrl}" +
        ", media.bookmark=${media.bookmark}" +
        ", media.adUnit.adUnitId=${media.adUnit.adUnitId}" +
        ", media.adUnit.params=${media.adUnit.params}" +
        ", media.provider=${media.provider}" +
        ", media.source=${media.source}" +
        ", isRestrictedContent=$isRestrictedContent" +
        ", userHasRights=$userHasRights" +
        ", )"
}
