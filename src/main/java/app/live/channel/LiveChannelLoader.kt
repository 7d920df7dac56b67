/*
 * Fetches the live channel home with the fixed id CHA_AO_VIVO and returns a copy whose children,
 * movies and songs are replaced by detailed versions fetched one item at a time. Movies go through
 * mediaSource and songs through seriesSource.
 */
package app.live.channel

import analytics.Analytics2
import app.auth.CrashReporter
import app.content.data.RemoteContentRepository
import app.model.Channel
import app.model.ContentItem
import app.model.Movie
import app.model.Song

class LiveChannelLoader(
    private val service: RemoteContentRepository,
    private val mediaSource: LiveMediaDetailLoader,
    private val seriesSource: LiveSeriesDetailLoader
) {
    suspend fun loadChannelWithMedias(): Channel {
        val channel = service.getLiveChannelHome("CHA_AO_VIVO")

        return channel.copy(
            children = loadContents(channel.children),
            movies = loadContents(channel.movies),
            songs = loadContents(channel.songs)
        )
    }

    private suspend fun <T : ContentItem> loadContents(items: List<T>): List<T> =
        items.mapNotNull { content ->
            runCatching {
                // Other item types map to null and are dropped by mapNotNull; a failed fetch is
                // logged and dropped too, so each list can come back shorter.
                when (content) {
                    is Movie -> {
                        mediaSource.fetchMedia("CHA_AO_VIVO", content.pid, true)
                    }

                    is Song -> {
                        seriesSource.loadDetails(content.pid)
                    }

                    else -> {
                        null
                    }
                } as T
            }.onFailure {
                Analytics2.log("GetContentsWithMediaUseCase")
                CrashReporter.recordException()
            }.getOrNull()
        }
}
