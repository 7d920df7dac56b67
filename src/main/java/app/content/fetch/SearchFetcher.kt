/*
 * Wraps the query in a UrlRequest, runs the search and returns the raw result, which may be null.
 */
package app.content.fetch

import api.ContentService
import app.request.UrlRequest

internal class SearchFetcher(
    private val query: String
) {
    suspend operator fun invoke(api: ContentService): Any? {
        return api.search(UrlRequest(query))
    }
}
