/*
 * Fetches one page of contents from a provider and rejects an empty result, so callers always
 * receive at least one item.
 */
package app.content.fetch

import api.ProviderSource
import error.ApiException
import com.telsano.sydaro.data.model.Content

internal class NonEmptyContentsFetcher(
    private val page: Int,
    private val size: Int
) {
    suspend operator fun invoke(provider: ProviderSource): List<Content> {
        val list = provider.getContents(page, size)
        val contents = list.contents

        // A null list and an empty list both throw ApiException.
        if(contents.isNullOrEmpty()) {
            throw ApiException("Has no matches")
        }

        return contents
    }
}
