/*
 * Runs a search limited to the "lnk" content type and "FaqItem" page type, with suggestions on,
 * and maps each hit to a Link.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.domain.model.Link

suspend fun ContentNetworkService.searchCategories(query: String): List<Link> {
    return doSearch(
        query = query,
        contentTypes = "lnk",
        keywords = listOf(),
        orderBy = null,
        categories = listOf(),
        type = null,
        enableSuggestions = true,
        pagetype = "FaqItem"
    ).content!!.list!!
        .map { it.toLink() }
}
