/*
 * Passes each playback state unchanged to the wrapped click handler.
 */
package app.player2

import app.functions.ClickHandler
import app.player3.PlaybackState

class EventForwarder(private val receiver: ClickHandler) {
    fun forward(state: PlaybackState) {
        receiver.invoke(state)
    }
}
