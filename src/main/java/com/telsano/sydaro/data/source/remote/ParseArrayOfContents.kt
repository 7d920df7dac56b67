/*
 * Fills the five related-content lists of one source at once, starting each loader as a separate
 * job in the caller's scope and suspending until all of them finish.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun parseArrayOfContents(
    scope: CoroutineScope,
    source : ContentSource,
    dataSource : ContentRemoteDataSource,
    verifyLocation: Boolean
) {
    // awaitAll rethrows the first failure from any of the five jobs.
    listOf(
        scope.async { parseChildren(source, dataSource, verifyLocation) },
        scope.async { parseMovies(source, dataSource, verifyLocation) },
        scope.async { parseMovieDrops(source, dataSource, verifyLocation) },
        scope.async { parseSongs(source, dataSource, verifyLocation) },
        scope.async { parseSongDrops(source, dataSource, verifyLocation) }
    ).awaitAll()
}
