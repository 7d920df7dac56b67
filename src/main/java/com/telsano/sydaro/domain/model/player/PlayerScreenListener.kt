/*
 * Callbacks that a player screen sends to its host for playback, overlay, fullscreen and error
 * events.
 */
package com.telsano.sydaro.domain.model.player

interface PlayerScreenListener {
    var onPlayPauseCenterClick: (() -> Unit)?

    fun isPlayingChanged(playing: Boolean)

    fun onEnded()

    fun onFullScreenClick()

    fun onPlayerError(type: VideoPlayer.Event.Error.Type)

    fun onShowOverlay()
}
