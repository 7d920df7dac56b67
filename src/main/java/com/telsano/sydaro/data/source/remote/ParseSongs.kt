/*
 * Sets a source's songs from its song ids; a list of 350 ids is cut to 200.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentSource

suspend fun parseSongs(
    source : ContentSource,
    dataSource : ContentRemoteDataSource,
    verifyLocation: Boolean
) {
    source.songs = dataSource.getContentSources(
        source.relationsSource?.songPids?.take(200),
        verifyLocation
    )
}
