package app.content

import com.telsano.sydaro.data.ContentType
import com.telsano.sydaro.data.model.ContentSource
import requests.fetchContent

internal class FirstContentLoader(private val pid: String?) {
    /**
     * Loads the content for [pid] and attaches the following media items of the response to it.
     */
    suspend fun load(api: ContentApi): ContentSource {
        // Throws if pid is null, the response has no contents, or the list is empty.
        val content =
            fetchContent(api, pid!!, 62)
        val contents = content.contents!!
        val resultContent = contents[0]

        // Only later items whose pid resolves to media are kept; a null pid is checked as an empty
        // string.
        val child =
            contents.drop(1).filter {
                ContentType.resolveContentType(it.pid ?: "") == ContentType.MEDIA
            }
        for (c in child) {
            resultContent.medias.add(c)
        }

        return resultContent
    }
}
