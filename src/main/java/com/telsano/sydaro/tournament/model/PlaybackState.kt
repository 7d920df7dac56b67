/*
 * Named playback states, each carrying a fixed integer code.
 */
package com.telsano.sydaro.tournament.model

enum class PlaybackState(val state: Int) {
    STATE_READY(3),
    STATE_IDLE(1),
    LOADING(-1),
    OTHER(-2)
}
