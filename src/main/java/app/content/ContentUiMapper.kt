/*
 * Fetches a content list and maps each item to its UI model after applying the user's rights to
 * it.
 */
package app.content

import app.model.RightsContext
import requests.fetchContentList

class ContentUiMapper(
    private val contentPid: String,
    private val pids: String,
    private val includeAttributes: String,
    private val viewModel: ContentRepository,
    private val rights: RightsContext,
) {
    /**
     * A response without content, or without its list, throws a NullPointerException.
     */
    suspend fun load(api: ContentApi) =
        fetchContentList(api, contentPid, pids, includeAttributes, null, 14)
            .content!!
            .list!!
            .map {
                it.applyUserHasRights(viewModel.userRights, rights)
                it.toContentUI()
            }
}
