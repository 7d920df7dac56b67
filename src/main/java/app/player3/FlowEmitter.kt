/*
 * Emits one captured PlaybackState into the owning player's event flow.
 */
package app.player3

class FlowEmitter(private val owner: VideoPlayer, private val item: PlaybackState) {
    suspend fun emit() = owner.eventFlow.emit(item)
}
