package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.domain.model.Link

/**
 * Throws instead of returning an empty list when the response has no content or no list, because
 * of the !! operators.
 */
suspend fun ContentNetworkService.searchCategories(query: String): List<Link> {
    return doSearch(
        query = query,
        type = "lnk",
        filters = listOf(),
        sort = null,
        excludeFilters = listOf(),
        page = null,
        unique = true,
        includes = "FaqItem"
    ).content!!.list!!
        .map { it.toLink() }
}
