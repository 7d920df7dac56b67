/*
 * Fetches podcast episode details and favorite state and pushes them to every bound
 * AudioPlayerView, so one presenter can drive several player views. Views join and leave through
 * bindView and unbindView, and each call broadcasts to whatever the shared list holds at that
 * moment. Song details come from GetSongDetailsUseCase and favorite flags from UserRepository,
 * both injected through Koin. Every favorite lookup is keyed by the song pid and the podcast type.
 */
package com.telsano.sydaro.audioplayer

import android.content.Context
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.usecase.GetSongDetailsUseCase
import com.telsano.sydaro.podcast.PodcastContract.AudioPlayerView
import com.telsano.sydaro.podcast.PodcastContract.PodcastPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AudioPlayerServicePresenter(
    var audioPlayerViewList: MutableList<AudioPlayerView> = mutableListOf()
) : PodcastPresenter, KoinComponent {
    private val getSongDetails by inject<GetSongDetailsUseCase>()
    private val userRepository by inject<UserRepository>()

    override fun updateView(song: Song) {
        audioPlayerViewList.forEach {
            it.populateView(song, userRepository.isFavorite(song.pid, TYPE_PODCAST))
        }
    }

    fun transferLoading(isLoading: Boolean) {
        audioPlayerViewList.forEach {
            it.loadChanged(isLoading)
        }
    }

    /**
     * Fetches details for each song in order. The first failure is shown to every view on the main
     * thread and then rethrown, so the call ends without returning a list.
     */
    override suspend fun sendSongList(songList: List<Song>, context: Context) = songList.map {
        runCatching {
            getSongDetails(it.pid)
        }
            .onFailure {
                withContext(Dispatchers.Main) {
                    audioPlayerViewList.forEach { view ->
                        view.showError(it)
                    }
                }
            }
            .getOrThrow()
    }

    suspend fun favoritePodcast(song: Song, type: String) {
        runCatching {
            // The current state is read and the toggle is written with TYPE_PODCAST.
            val isFavorite = userRepository.isFavorite(song.pid, TYPE_PODCAST)
            if (isFavorite) {
                userRepository.unfavoriteContent(song.pid, TYPE_PODCAST)
            } else {
                userRepository.favoriteContent(song.pid, TYPE_PODCAST)
            }
            // Views get the new state, which is the inverse of the value read before the toggle. A
            // failure is shown to the views and is not rethrown.
            audioPlayerViewList.forEach {
                it.changeFavIcon(!isFavorite)
            }
            isFavorite
        }.onFailure { error ->
            audioPlayerViewList.forEach {
                it.showError(error)
            }
        }
    }

    /**
     * Runs the lookup on IO and switches to Main only to update views. A failed lookup returns an
     * empty Song() instead of throwing.
     */
    override suspend fun searchSong(pid: String, verifyLocation: Boolean) =
        withContext(Dispatchers.IO) {
            runCatching {
                getSongDetails(pid)
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    audioPlayerViewList.forEach { view ->
                        view.populateView(
                            song = it,
                            userRepository.isFavorite(pid, TYPE_PODCAST)
                        )
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    audioPlayerViewList.forEach { view ->
                        view.showError(it)
                    }
                }
            }.getOrNull() ?: Song()
        }


    fun bindView(view: AudioPlayerView) {
        audioPlayerViewList.add(view)
    }

    fun unbindView(view: AudioPlayerView) {
        audioPlayerViewList.remove(view)
    }

    companion object {
        /**
         * Content type used for every favorite read and write in this presenter.
         */
        private const val TYPE_PODCAST = "podcast"
    }

}
