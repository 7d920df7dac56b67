/*
 * Toggles favorite status for channels and single podcasts through the repository, then reports
 * the outcome to an optional view. Each toggle reads the current state, writes the opposite, and
 * only then passes the new state to changeFavIcon. If any repository call throws, control jumps to
 * showError instead, so the icon is left as it was.
 */
package com.telsano.sydaro.podcast

import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Song
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PodcastChannelPresenter(val view: PodcastContract.AudioPlayerView ?= null) :
    PodcastContract.PodcastChannelPresenter, KoinComponent {

    /**
     * Koin resolves the repository lazily, on first access rather than at construction.
     */
    val userRepository: UserRepository by inject()

    override suspend fun favoriteChannelPodcast(channel: Channel, type: String) {
        try {
            // The lookup uses the caller's type, but the write below always uses the fixed key
            // "program".
            val isFavorite = userRepository.isFavorite(channel.pid, type)
            if (isFavorite) {
                userRepository.unfavoriteContent(channel.pid, "program")
            } else userRepository.favoriteContent(channel.pid, "program")

            // The flag is inverted because it holds the state from before the toggle.
            view?.changeFavIcon(!isFavorite)
        } catch (ex: Throwable) {
            view?.showError(ex)
        }
    }

    override fun isFavorite(pid: String, type: String) {
        // There is no try block here, so repository exceptions reach the caller instead of
        // showError.
        val isFavorite = userRepository.isFavorite(pid, type)
        view?.changeFavIcon(isFavorite)
    }

    suspend fun favoritePodcast(song: Song, type: String) {
        try {
            val isFavorite = userRepository.isFavorite(song.pid, type)
            if (isFavorite) userRepository.unfavoriteContent(
                song.pid,
                "podcast"
            ) else userRepository.favoriteContent(song.pid, "podcast")
            view?.changeFavIcon(!isFavorite)
        } catch (ex: Throwable) {
            view?.showError(ex)
        }
    }
}
