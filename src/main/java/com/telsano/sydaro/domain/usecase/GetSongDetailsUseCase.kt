/*
 * Delegates lookup by pid to GetSongWithMediaUseCase and returns its result unchanged.
 */
package com.telsano.sydaro.domain.usecase

import com.telsano.sydaro.domain.model.Song

class GetSongDetailsUseCase(private val getSongWithMedia: GetSongWithMediaUseCase) {
    
    suspend operator fun invoke(pid: String): Song = getSongWithMedia(pid)
}
