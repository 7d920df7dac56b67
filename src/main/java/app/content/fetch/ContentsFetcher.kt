/*
 * Fetches all contents with no arguments, throwing NullPointerException if the response's list is
 * null.
 */
package app.content.fetch

import api.ContentApi
import com.telsano.sydaro.data.model.Content

internal class ContentsFetcher {
    suspend operator fun invoke(api: ContentApi): List<Content> {
        val response = api.getContents()
        return response.contents!!
    }
}
