/*
 * Fetches one content by id, passing the fixed argument 2, and returns its content, which must not
 * be null.
 */
package app.content.fetch

import api.ContentService

internal class SingleContentFetcher(
    private val contentId: String
) {
    suspend operator fun invoke(api: ContentService): Any {
        val response = api.getContent(contentId, 2)
        return response.content!!
    }
}
