/*
 * Loads related "Background" sources using fixed arguments and unwraps the content of each entry
 * in the list.
 */
package app.content.fetch

import api.ContentApi
import com.telsano.sydaro.data.model.ContentResponseRelatedContent
import com.telsano.sydaro.data.model.ContentSource

internal class HighlightSourcesFetcher {
    suspend operator fun invoke(api: ContentApi): List<ContentSource> {
        val source = "Background"
        val response = api.getRelatedContent(source, 0, "MOVIE", "CHA_DESTAQUE", 100)
        val related = response.content!! as ContentResponseRelatedContent
        // Unlike RelatedSourcesFetcher, an entry with null content throws NullPointerException
        // here instead of being skipped.
        return related.list!!.map { it.content!! }
    }
}
