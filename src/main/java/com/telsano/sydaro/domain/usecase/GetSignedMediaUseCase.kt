/*
 * Replaces a movie's media source and tokens with a signed version fetched from the user
 * repository on the IO dispatcher, then passes the updated movie to the callback on the main
 * thread. Work runs in the given lifecycle scope, so it is cancelled along with that scope.
 */
package com.telsano.sydaro.domain.usecase

import androidx.lifecycle.LifecycleCoroutineScope
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetSignedMediaUseCase(private val userRepository: UserRepository) {

    fun byApi(lifecycle: LifecycleCoroutineScope, movie: Movie, callback: (movie: Movie) -> Unit) {
        lifecycle.launch(Dispatchers.IO) {
            // If the repository call or the copy throws, the error is logged, null results, and
            // the elvis keeps the original movie.media, so the callback still runs.
            val newMedia = runCatching {
                val signedMedia = userRepository.getMediaSourceSigned(
                    source = movie.media.source
                )

                movie.media.copy(
                    source = signedMedia.source,
                    tokens = signedMedia.tokens
                )
            }.onFailure { t ->
                Timber.tag("PlayerScreen").e(t, "GetSignedMediaUseCase: ${t.message}")
            }.getOrNull() ?: movie.media

            // The callback runs on Main so it can touch UI directly.
            withContext(Dispatchers.Main) {
                callback(
                    movie.copy(media = newMedia)
                )
            }
        }
    }
}
