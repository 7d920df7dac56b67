/*
 * Declares content, channel, search and FAQ lookups. Every method has a default body that returns
 * an empty list or a default-constructed model, so an implementer overrides only the calls it
 * supports.
 */
package com.telsano.sydaro.data.source

import com.telsano.sydaro.domain.exception.GeoAvailabilityException
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Link

interface ContentDataSource {
    suspend fun getFaqCategories(): List<Link> = emptyList()

    suspend fun searchCategories(query: String): List<Link> = emptyList()

    suspend fun getChannel(channelPid: String, verifyLocation: Boolean = true): Channel =
        Channel()

    suspend fun doSearch(
        query: String,
        filters: List<String> = emptyList(),
        order: String? = null,
        categories: List<String> = emptyList(),
        ca_search_type: String
    ): List<Content> = emptyList()

    @Throws(GeoAvailabilityException::class)
    suspend fun getContent(contentPid: String? = null, verifyLocation: Boolean = true): Content =
        Content()
}
