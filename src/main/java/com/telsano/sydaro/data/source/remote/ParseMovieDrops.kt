/*
 * Sets a source's movieDrops from its drop ids, sending at most the first 200 to the lookup.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentSource

suspend fun parseMovieDrops(
    source : ContentSource,
    dataSource : ContentRemoteDataSource,
    verifyLocation: Boolean
) {
    source.movieDrops = dataSource.getContentSources(
        source.relationsSource?.dropPids?.take(200),
        verifyLocation
    )
}
