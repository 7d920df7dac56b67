package mapper

import com.telsano.sydaro.data.model.RelatedImagesSource

/** Image helpers for the content sources of the API (twin of helpers.findMobileImageUrl). */
object ContentTypeMapper {

    /**
     * Url of the first Mobile image of the given [imageType] ("Background", "Banner", "Icon",
     * "LandscapeArt", "PortraitArt"), or null when there is none or its url is empty.
     */
    fun relatedImageUrl(imageType: String?, images: List<RelatedImagesSource>?): String? =
        images
            ?.filter { it.deviceType == "Mobile" }
            ?.firstOrNull { it.imageType == imageType }
            ?.url
            ?.takeIf { it.isNotEmpty() }
}
