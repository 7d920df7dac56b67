/*
 * Loads a content by pid and adds each later entry whose pid maps to ContentType.MEDIA to the
 * first entry's medias.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.ContentType
import com.telsano.sydaro.data.model.ContentSource

suspend fun ContentNetworkService.fetchContentWithMedias(contentPid: String?): ContentSource =
    getContent(
        contentPid!!
    ).run {
        // The first element is the parent and the rest are candidates, so an empty list throws.
        contents!!.run { this[0] to drop(1) }
            .let { (contentSource, contents) ->
                contents.filter { ContentType.init(it.pid ?: "") == ContentType.MEDIA }
                    .forEach { contentSource.medias.add(it) }
                contentSource
            }
    }
