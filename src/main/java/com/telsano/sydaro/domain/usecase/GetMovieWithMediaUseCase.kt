/*
 * Loads a movie's details and sets its media up for playback. A resume position is derived from
 * the stored progress. When the movie is restricted and the user has rights, the user repository's
 * provider and source are attached to the media.
 */
package com.telsano.sydaro.domain.usecase

import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.UserRepository
import timber.log.Timber

class GetMovieWithMediaUseCase(
    private val contentRepository: ContentRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(
        channelPid: String,
        pid: String,
        isLive: Boolean = false,
    ): Movie {
        val movie = contentRepository.getMovieDetails(channelPid = channelPid, pid = pid)
        // Progress is scaled by the media duration: for example, 0.25 × 120000 gives 30000.
        // Negative results clamp to 0, and live playback or missing progress gives no bookmark.
        val positionMs = if (isLive.not()) movie.progress?.let { (it * movie.media.duration).toLong().coerceAtLeast(0) } else null

        // A media source is fetched only when the content is restricted and the user has rights.
        // Otherwise the media keeps its own provider and source.
        if (movie.isRestrictedContent && movie.userHasRights) {
            return try {
                val mediaSource = userRepository.getMediaSource(movie.media.pid)
                movie.copy(
                    media = movie.media.copy(
                        isLive = isLive,
                        bookmark = positionMs,
                        provider = mediaSource.provider,
                        source = mediaSource.source,
                    )
                )
            } catch (e: Throwable) {
                Timber.tag("PlayerScreen").e(e)
                // If the source lookup throws, the movie is returned as loaded, without the isLive
                // or bookmark values applied.
                movie
            }
        } else {
            return movie.copy(
                media = movie.media.copy(
                    isLive = isLive,
                    bookmark = positionMs,
                )
            )
        }
    }
}
