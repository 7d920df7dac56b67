/*
 * Returns the default contents list, throwing NullPointerException when the response's list is
 * null.
 */
package app.content.fetch

import api.ContentService
import com.telsano.sydaro.data.model.Content

internal class DefaultContentsFetcher {
    suspend operator fun invoke(api: ContentService): List<Content> {
        return api.getDefaultContents().contents!!
    }
}
