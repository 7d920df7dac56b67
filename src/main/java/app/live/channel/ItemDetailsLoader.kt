/*
 * Fetches a song from the repository; only a restricted song the user has rights to gets its media
 * provider and source replaced by ones resolved from the cache store, and every other song returns
 * as fetched.
 */
package app.live.channel

import app.content.data.ContentRepository
import app.model.Song

class ItemDetailsLoader(
    private val repository: ContentRepository,
    private val streamSource: CacheStore,
) {
    suspend fun loadDetails(pid: String): Song {
        val song = repository.getSong(pid)
        if (!song.isRestrictedContent || !song.userHasRights) {
            return song
        }

        val mediaSource = streamSource.resolveMedia(song.media.pid)
        o7.a_2.a.n("WithMedia")
        f1.x_2.g()

        return song.copy(
            media = song.media.copy(
                provider = mediaSource.provider,
                source = mediaSource.source,
            )
        )
    }
}
