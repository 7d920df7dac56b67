/*
 * Declares the contracts between podcast screens and their presenters. Views receive callbacks for
 * the favorite icon, loading, content and errors. Presenters expose favorite toggling, song lookup
 * and song-list handling.
 */
package com.telsano.sydaro.podcast

import android.content.Context
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Song

interface PodcastContract {
    /**
     * Every callback except showError has an empty default body, so an implementer must supply
     * only error handling.
     */
    interface AudioPlayerView {
        fun changeFavIcon(isFavorite: Boolean) {}

        fun loadChanged(isLoading: Boolean) {}
        fun populateView(song: Song, isFavorite: Boolean) {}
        fun showError(exception: Throwable)
    }

    /** The audio player service's presenter (audioplayer/AudioPlayerServicePresenter). */
    interface PodcastPresenter {
        fun updateView(song: Song)
        suspend fun sendSongList(songList: List<Song>, context: Context): List<Song>
        suspend fun searchSong(pid: String, verifyLocation: Boolean): Song
    }

    interface PodcastChannelPresenter {
        suspend fun favoriteChannelPodcast(channel: Channel, type: String)
        /**
         * Returns nothing; PodcastChannelPresenter delivers the answer through the view's
         * changeFavIcon.
         */
        fun isFavorite(pid: String, type: String)
    }
}
