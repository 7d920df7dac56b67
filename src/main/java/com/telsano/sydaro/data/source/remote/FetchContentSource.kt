/*
 * Returns the first entry for a pid; a null pid, null contents or an empty list throws.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.model.ContentSource

suspend fun ContentNetworkService.fetchContentSource(contentPid: String?): ContentSource =
    getContent(
        contentPid!!
    ).contents!![0]
