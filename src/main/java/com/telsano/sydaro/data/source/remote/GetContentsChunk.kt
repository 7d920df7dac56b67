/*
 * Requests a chunk of pids in one comma-joined call; null contents throws.
 */
package com.telsano.sydaro.data.source.remote

suspend fun ContentRemoteDataSource.getContentsChunk(chunk: List<String>) =
    chunk.joinToString(",").let { contentPidsChunk ->
        contentService.getContents(
            contentPidsChunk
        ).run {
            contents!!
        }
    }
