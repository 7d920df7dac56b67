package app.content

import com.telsano.sydaro.data.model.ContentSource
import requests.fetchContent

class ContentFirstItemLoader(private val pid: String?) {
    /**
     * Loads the content for [pid] and returns the first item of the response.
     */
    suspend fun load(api: ContentApi): ContentSource =
        fetchContent(api, pid!!, 62)
            .contents!![0]
}
