/*
 * Fans out content lookups as one async request per chunk and joins the results into one list.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Pids are requested concurrently in chunks of 30, then awaited in order.
suspend fun CoroutineScope.getContentSources(
    dataSource: ContentRemoteDataSource,
    contentPids: List<String>
): List<ContentSource> =
    contentPids.chunked(30).fold(mutableListOf<Deferred<List<ContentSource>>>()) { list, chunk ->
        async { dataSource.getContentsChunk(chunk) }.let(list::add)
        // fold must return the accumulator. Every deferred starts before any await, so 65 pids
        // make three concurrent requests of 30, 30 and 5.
        list
    }.flatMap { it.await() }
