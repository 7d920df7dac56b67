/*
 * Logs each player state event and passes it to the listener; on Ready with autoplay requested, it
 * first launches a DelayedViewTask for the web view.
 */
package app.player.youtube

import app.util2.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PlayerStateCollector(
    private val youTubeView: YouTubeView,
    private val stateListener: (state: PlayerStateEvent) -> Unit
) : FlowCollector<PlayerStateEvent> {
    override suspend fun emit(value: PlayerStateEvent) {
        log("WebView", msg = "playerStateListener: $value | ${youTubeView.content}")
        // Once the player is ready, start playback if it was requested up front.
        if (value.state == PlayerState.Ready &&
            youTubeView.content.playWhenReady
        ) {
            val webView = youTubeView.binding.webView
            // Runs in its own IO scope, so cancelling the view's job does not cancel it.
            CoroutineScope(Dispatchers.IO).launch {
                DelayedViewTask(webView)
            }
        }
        stateListener(value)
    }
}
