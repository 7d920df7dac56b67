/*
 * Fetches the related sources for a content id and type, dropping entries whose content is null.
 */
package app.content.fetch

import api.ContentApi
import com.telsano.sydaro.data.model.ContentResponseRelatedContent
import com.telsano.sydaro.data.model.ContentSource

internal class RelatedSourcesFetcher(
    private val contentId: String,
    private val contentType: String
) {
    suspend operator fun invoke(api: ContentApi): List<ContentSource> {
        val source = "Background,Cover,Banner,PortraitArt"
        val response = api.getRelatedContent(source, 0, contentId, contentType, 200)
        // If the response content has any other type, the cast throws ClassCastException; a null
        // list throws NullPointerException.
        val related = response.content!! as ContentResponseRelatedContent
        return related.list!!.mapNotNull {
            it.content
        }
    }
}
