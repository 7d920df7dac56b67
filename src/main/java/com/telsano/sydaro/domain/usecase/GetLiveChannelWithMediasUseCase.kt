/*
 * Loads the live channel's home, then returns a copy whose children, movies and songs lists hold
 * items reloaded with media through the movie or song use case.
 */
package com.telsano.sydaro.domain.usecase

import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.repository.ContentRepository
import timber.log.Timber

class GetLiveChannelWithMediasUseCase(
    private val contentRepository: ContentRepository,
    private val getMovieWithMedia: GetMovieWithMediaUseCase,
    private val getSongWithMedia: GetSongWithMediaUseCase,
) {
    suspend operator fun invoke(): Channel {
        val channel = contentRepository.getLiveChannelHome("CHA_AO_VIVO")
        // The three lists load one after another, item by item, and copy keeps every other channel
        // field unchanged.
        return channel.copy(
            children = loadContents(channel.children),
            movies = loadContents(channel.movies),
            songs = loadContents(channel.songs)
        )
    }

    // Contents that fail to load (or are neither movies nor songs) are logged and dropped.
    private suspend fun <T : Content> loadContents(contents: List<T>): List<T> =
        contents.mapNotNull {
            runCatching {
                // The cast to T is unchecked, so a null from the else branch passes through and
                // mapNotNull removes it.
                when (it) {
                    is Movie -> getMovieWithMedia("CHA_AO_VIVO", it.pid, true)
                    is Song -> getSongWithMedia(it.pid)
                    else -> null
                } as T
            }.onFailure { error -> Timber.tag("GetContentsWithMediaUseCase").e(error) }
                .getOrNull()
        }
}
