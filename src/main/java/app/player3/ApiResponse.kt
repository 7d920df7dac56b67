/*
 * Declares an abstract content type that passes most constructor values on to ContentItem and adds
 * a media property. Subclasses must supply orderWeight, pid, title and media themselves.
 */
package app.player3

import app.model.ContentItem
import app.model.Image
import app.model.Media
import app.model.RouteType

/**
 * categoryName and media are not passed to ContentItem's constructor, so media is readable only
 * through the abstract property below.
 */
abstract class ApiResponse(categoryName: String,
                  description: String,
                  externalId: String,
                  formattedDate: String,
                  formattedDuration: String,
                  image: Image,
                  isRestrictedContent: Boolean,
                  media: Media,
                  orderWeight: Int,
                  pid: String,
                  routeType: RouteType,
                  shortDescription: String,
                  title: String,
                  userHasRights: Boolean,
                  verboseDate: String): ContentItem(description,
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
    verboseDate) {

    /**
     * Because these are abstract overrides, callers read the subclass values rather than the ones
     * given to ContentItem.
     */
    abstract override val orderWeight: Int

    abstract override val pid: String

    abstract override val title: String

    abstract val media: Media
}
