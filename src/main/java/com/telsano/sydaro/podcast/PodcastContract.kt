package com.telsano.sydaro.podcast

import com.telsano.sydaro.domain.model.Channel

interface PodcastContract {
    interface AudioPlayerView {
        /**
         * Default no-op bodies let views implement only what they need; showError has none and
         * must be implemented.
         */
        fun changeFavIcon(isFavorite: Boolean) {}

        fun loadChanged(isLoading: Boolean) {}
        fun showError(exception: Throwable)
    }

    interface PodcastChannelPresenter {
        suspend fun favoriteChannelPodcast(channel: Channel, type: String)
        fun isFavorite(pid: String, type: String)
    }
}
