/*
 * Requests one content id with wider type and area filters than ContentListFetcher and returns
 * only the first content.
 */
package app.content.fetch

import api.ContentApi
import com.telsano.sydaro.data.model.Content

internal class FirstContentFetcher(
    private val contentId: String
) {
    suspend operator fun invoke(api: ContentApi): Content {
        val firstFilter = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL"
        val thirdSourceFilter = "Background,Cover,Banner,PortraitArt"
        val thirdFilterTypes = "MEDIA,CHILD,MOVIE,DROP,SONG,SONGDROPS"
        val fourthFilterAreas = "CHA,MOV,MED,SNG"

        val response = api.getContent(contentId,firstFilter,thirdSourceFilter,thirdFilterTypes,fourthFilterAreas,false)

        // A null list throws NullPointerException and an empty one throws
        // IndexOutOfBoundsException; any entries after the first are ignored.
        return response.contents!![0]
    }
}
