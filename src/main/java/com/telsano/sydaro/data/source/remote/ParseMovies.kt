/*
 * Sets a source's movies from its movie ids.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentSource

suspend fun parseMovies(
    source : ContentSource,
    dataSource : ContentRemoteDataSource,
    verifyLocation: Boolean
) {
    // Ids starting with MOV_LIV are dropped before the cap, so 260 ids with 40 of them leave 220,
    // then 200.
    source.movies = dataSource.getContentSources(
        source
            .relationsSource
            ?.moviePids
            ?.filterNot { it.startsWith("MOV_LIV") }
            ?.take(200),
        verifyLocation
    )
}
