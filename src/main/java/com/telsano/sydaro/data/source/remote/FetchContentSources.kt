/*
 * Loads content sources for a list of ids on the IO dispatcher.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchContentSources(
    contentPids: List<String>?,
    dataSource : ContentRemoteDataSource
) : List<ContentSource> {
    // Null and empty id lists both return an empty list without switching dispatchers.
    return if (contentPids.isNullOrEmpty()) listOf()
    else withContext(
        Dispatchers.IO
    ) {
        getContentSources(dataSource, contentPids)
    }
}
