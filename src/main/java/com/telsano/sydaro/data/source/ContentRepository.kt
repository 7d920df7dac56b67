/*
 * Forwards every call unchanged to a wrapped ContentDataSource. The two category lookups also
 * print the stack trace of any Throwable before rethrowing it.
 */
package com.telsano.sydaro.data.source

import com.telsano.sydaro.domain.exception.GeoAvailabilityException
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Link

/**
 * Implements the same interface it delegates to, so it can stand in wherever a ContentDataSource
 * is expected.
 */
class ContentRepository(private val contentRemoteDataSource: ContentDataSource) : ContentDataSource {

    override suspend fun getFaqCategories(): List<Link> {
        return try {
            contentRemoteDataSource.getFaqCategories()
        } catch (e: Throwable) {
            // Rethrowing keeps the original exception propagating to the caller, including a
            // CancellationException from coroutine cancellation.
            e.printStackTrace()
            throw e
        }
    }

    override suspend fun searchCategories(query: String): List<Link> {
        return try {
            contentRemoteDataSource.searchCategories(query)
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        }
    }

    override suspend fun getChannel(channelPid: String, verifyLocation: Boolean): Channel {
        return contentRemoteDataSource.getChannel(channelPid, verifyLocation)
    }

    /**
     * The overrides carry no default values; when callers omit arguments, Kotlin reuses the
     * defaults declared in ContentDataSource.
     */
    override suspend fun doSearch(
        query: String,
        filters: List<String>,
        order: String?,
        categories: List<String>,
        ca_search_type: String
    ): List<Content> {
        return contentRemoteDataSource.doSearch(query, filters, order, categories, ca_search_type)
    }

    @Throws(GeoAvailabilityException::class)
    override suspend fun getContent(contentPid: String?, verifyLocation: Boolean): Content {
        return contentRemoteDataSource.getContent(contentPid, verifyLocation)
    }
}
