/*
 * Page JavaScript calls the @JavascriptInterface methods, and each call replaces the value of a
 * StateFlow that Kotlin code collects. onPlayerStateChange turns numeric codes into states, while
 * Ready is set only by onPlayerReady.
 */
package com.telsano.sydaro.player.youtube

import android.webkit.JavascriptInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class YouTubeWebViewJavascriptInterface {

    enum class State(val value: Int) {
        UnStarted(-1),
        Ended(0),
        Playing(1),
        Paused(2),
        Buffering(3),
        Ready(4),
        VideoCued(5)
    }

    /**
     * Because a StateFlow skips values equal to its current one, repeating the same state reaches
     * collectors only once.
     */
    private val _state = MutableStateFlow(State.UnStarted)
    val state: StateFlow<State> = _state.asStateFlow()

    @JavascriptInterface
    fun onPlayerReady() {
        _state.update { State.Ready }
    }

    @JavascriptInterface
    fun onPlayerStateChange(state: Int) {
        _state.update {
            // Code 4 has no branch here, so onPlayerStateChange(4) yields UnStarted, as does any
            // unknown code.
            when(state) {
                State.UnStarted.value -> State.UnStarted
                State.Ended.value -> State.Ended
                State.Playing.value -> State.Playing
                State.Paused.value -> State.Paused
                State.Buffering.value -> State.Buffering
                State.VideoCued.value -> State.VideoCued
                else -> State.UnStarted
            }
        }
    }
}
