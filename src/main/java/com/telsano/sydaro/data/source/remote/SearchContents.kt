/*
 * Runs a search, marks each result with the user's rights for the given subscription, then maps it
 * to a UI Content, keeping the response order.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentResponseList
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.UserSubscription

suspend fun ContentNetworkService.searchContents(
    dataSource: ContentRemoteDataSource,
    query: String,
    filters: List<String>,
    caSearchType: String,
    categories: List<String>,
    order: String?,
    userSubscription: UserSubscription
): List<Content> = run {
    val response =
        doSearch(
            query,
            null,
            null,
            null,
            filters,
            caSearchType,
            categories,
            order,
            true,
            null
        )

    // This throws unless the response content is a ContentResponseList with a non-null list.
    val sourceList = (response.content!! as ContentResponseList).list!!
    // The mutable accumulator is returned as a read-only list.
    mutableListOf<Content>().apply {
        sourceList.forEach { content ->
            content.applyUserHasRights(
                dataSource.userRepository,
                userSubscription
            )
            // Rights are applied to each item before it is converted and added.
            add(content.toContentUI())
        }
    }.toList()
}
