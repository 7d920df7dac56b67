/*
 * Requests the contents for one batch of channel PIDs in a single call. BatchedContentsLoader
 * creates one of these for each chunk.
 */
package app.content

import com.telsano.sydaro.data.model.ContentResponse
import com.telsano.sydaro.data.model.ContentSource

internal class ChannelContentsLoader(private val viewModel: ContentRepository, private val channelNames: List<String>) {
    /**
     * Fetches the contents for the given channel names.
     */
    suspend fun load(): List<ContentSource> {
        // The names are comma-joined into the pids query. Attribute, image and relation lists are
        // fixed, and related contents are off.
        val response: ContentResponse<ContentSource> =
            viewModel.api.getContents(
                channelNames.joinToString(","),
                "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL",
                "Background,Cover,Banner,PortraitArt",
                "MEDIA,CHILD,MOVIE,DROP,SONG,SONGDROP",
                false,
            )

        // A response without contents throws a NullPointerException here.
        return response.contents!!
    }
}
