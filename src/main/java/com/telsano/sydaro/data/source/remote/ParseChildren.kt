/*
 * Replaces a source's children with the records looked up for its first 200 child ids.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentSource

suspend fun parseChildren(
    source : ContentSource,
    dataSource : ContentRemoteDataSource,
    verifyLocation: Boolean
) {
    source.children = dataSource.getContentSources(
        source.relationsSource?.childPids?.take(200),
        verifyLocation
    )
}
