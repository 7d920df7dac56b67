/*
 * Sets a source's songDrops from the songDrops id list, passing at most its first 200 entries on.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentSource

suspend fun parseSongDrops(
    source : ContentSource,
    dataSource : ContentRemoteDataSource,
    verifyLocation: Boolean
) {
    source.songDrops = dataSource.getContentSources(
        source.relationsSource?.songDrops?.take(200),
        verifyLocation
    )
}
