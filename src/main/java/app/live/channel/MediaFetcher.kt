/*
 * Builds a playable movie from repository details. It computes a resume bookmark for non-live
 * playback and sets the live flag. For restricted content the user has rights to, it also swaps in
 * the provider and source resolved from the cache store. A failure in that resolution is absorbed
 * rather than thrown.
 */
package app.live.channel

import app.content.data.ContentRepository
import app.model.Movie
import kotlin.math.max

class MediaFetcher(
    private val repository: ContentRepository,
    private val streamSource: CacheStore,
) {
    suspend fun fetchMedia(
        programPid: String,
        mediaPid: String,
        isLive: Boolean,
    ): Movie {
        val fetchedMovie = repository.getMovieDetails(
            programPid = programPid,
            mediaPid = mediaPid,
        )
        var bookmark: Long? = null
        if (!isLive) {
            val percent = fetchedMovie.rating?.toFloat()
            if (percent != null) {
                // The rating is used as a watched fraction of the duration, clamped at zero: a
                // rating of 0.25 with a duration of 3600 gives a bookmark of 900.
                bookmark = max(0L, (percent.toFloat() * fetchedMovie.media.duration).toLong())
            }
        }
        return if (!fetchedMovie.isRestrictedContent || !fetchedMovie.userHasRights) {
            val nonRestrictedMedia = fetchedMovie.media.copy(
                bookmark = bookmark,
                isLive = isLive,
            )
            fetchedMovie.copy(
                media = nonRestrictedMedia,
            )
        } else {
            runCatching {
                val resolvedSource = streamSource.resolveMedia(fetchedMovie.media.pid)
                val resolvedMedia = fetchedMovie.media.copy(
                    bookmark = bookmark,
                    isLive = isLive,
                    provider = resolvedSource.provider,
                    source = resolvedSource.source,
                )
                fetchedMovie.copy(
                    media = resolvedMedia,
                )
            }.also { result ->
                result.onFailure { throwable ->
                    o7.a_2.a.n("PlayerScreen")
                    f1.x_2.h()
                }
            }.getOrElse {
                // When resolution fails, the movie comes back exactly as fetched, without the
                // bookmark or live flag applied.
                fetchedMovie
            }
        }
    }
}
