/*
 * Implements VideoPlayer with inert behaviour: playback commands do nothing, readiness and playing
 * queries return false, position and duration stay zero, and createView returns an empty
 * FrameLayout. onStateChanged is the one member that does real work, passing the change to
 * PlayerStateUtils.
 */
package app.player3

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.model.Channel
import app.model.Movie
import app.playback.PlayerStateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

class NoopPlayer : VideoPlayer {
    /**
     * With default settings the flow keeps no replay, so values emitted before a collector
     * subscribes are not delivered to it.
     */
    private val flow = MutableSharedFlow<PlaybackState>()
    /**
     * Coroutines started in lifecycle run on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    override var state: PlaybackState? = null
    override val lifecycle: CoroutineScope = scope
    override val eventFlow: MutableSharedFlow<PlaybackState> = flow
    override val position: Long = 0

    override fun createView(context: Context?, movie: Movie?, enabled: Boolean): ViewGroup {
        return FrameLayout(context)
    }

    override fun load(channel: Channel?, content: ApiResponse) {
        //no op
    }

    override fun play() {
        //no op
    }

    override fun pause() {
        //no op
    }

    override fun setVolume(volume: Int) {
        //no op
    }

    override val repeatMode: Int = 0

    override fun onDestroyView() {
        //no op
    }

    /**
     * State changes are still reported, so observers see transitions even from this player.
     */
    override fun onStateChanged(oldState: PlaybackState?, newState: PlaybackState?) {
        PlayerStateUtils.notifyStateChanged(this, oldState, newState)
    }

    override fun setActive(active: Boolean) {
        //no op
    }

    override fun release() {
        //no op
    }

    override val duration: Long = 0

    override fun isReady(): Boolean = false
    override fun isPlaying(): Boolean = false

    override fun isPlayingAd(): Boolean = false
}
