/*
 * Loads a song by pid. Only when the song is restricted content that the user has rights to does
 * it fetch that media's source from the user repository and copy the returned provider and source
 * into the song's media.
 */
package com.telsano.sydaro.domain.usecase

import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.UserRepository
import timber.log.Timber

class GetSongWithMediaUseCase(
    private val contentRepository: ContentRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(pid: String): Song {
        val song = contentRepository.getSong(pid)
        
        return when {
            // Unrestricted songs, and restricted songs without rights, are returned exactly as
            // loaded, with no second repository call.
            !song.isRestrictedContent || !song.userHasRights -> song
            
            else -> {
                // The lookup uses the media's pid, not the song pid passed in.
                val mediaSource = userRepository.getMediaSource(song.media.pid)
                Timber.tag("WithMedia").d("pid: $pid | source: ${mediaSource.source}")
                
                song.copy(
                    media = song.media.copy(
                        provider = mediaSource.provider,
                        source = mediaSource.source
                    )
                )
            }
        }
    }
}
