/*
 * Fetches the content for the stored key, throwing NullPointerException when the response carries
 * none.
 */
package app.content.fetch

import api.ContentService

internal class ContentByKeyFetcher(
    private val key: String
) {
    suspend operator fun invoke(api: ContentService): Any {
        val response = api.getContentByKey(key)
        return response.content!!
    }
}
