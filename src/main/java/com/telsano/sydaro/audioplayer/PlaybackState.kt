/*
 * Wraps player state codes; LOADING and OTHER carry negative codes that no player state uses.
 */
package com.telsano.sydaro.audioplayer

import com.google.android.exoplayer2.Player

enum class PlaybackState(val state: Int) {
    STATE_READY(Player.STATE_READY),
    STATE_IDLE(Player.STATE_IDLE),
    LOADING(-1),
    OTHER(-2)
}
