/*
 * Fetches the featured contents and returns the list, throwing NullPointerException when the
 * response omits it.
 */
package app.content.fetch

import api.ContentService
import com.telsano.sydaro.data.model.Content

internal class FeaturedContentsFetcher {
    suspend operator fun invoke(api: ContentService): List<Content> {
        val response = api.getFeaturedContents()
        return response.contents!!
    }
}
