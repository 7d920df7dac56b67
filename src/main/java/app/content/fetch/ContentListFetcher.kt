/*
 * Requests the contents under one content id, using fixed comma-separated filter strings, and
 * returns the list from the response.
 */
package app.content.fetch

import api.ContentApi
import com.telsano.sydaro.data.model.Content

internal class ContentListFetcher(
    private val contentId: String
) {
    suspend operator fun invoke(api: ContentApi): List<Content> {
        val firstFilter = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL"
        val thirdSourceFilter = "Background,Cover,Banner,PortraitArt"
        val thirdFilterTypes = "MEDIA"
        val fourthFilterAreas = "MED"

        // The filters are passed by position, so their order must match getContent's parameters; a
        // null list in the response throws NullPointerException.
        val response = api.getContent(contentId,firstFilter,thirdSourceFilter,thirdFilterTypes,fourthFilterAreas,true)

        return response.contents!!
    }
}
