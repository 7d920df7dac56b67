/*
 * Defines a video player contract whose playback methods default to no-ops, false or zero, so an
 * implementation overrides only what it supports. State changes travel as Event objects: an
 * implementation calls emitEvent, which records lastEvent and emits on eventSharedFlow from a
 * coroutine in the lifecycle scope. The companion's instance builds a player with no view, a null
 * lastEvent and a fresh flow.
 */
package com.telsano.sydaro.domain.model.player

import android.app.Fragment
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.telsano.sydaro.domain.model.Movie
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

interface VideoPlayer<T: ViewGroup> {
    val lifecycle: LifecycleCoroutineScope
    val eventSharedFlow: MutableSharedFlow<Event>
    var lastEvent: Event?

    var mPlayerView: T?

    companion object {
        fun instance(
            lifecycleScope: LifecycleCoroutineScope
        ): VideoPlayer<ViewGroup> = object : VideoPlayer<ViewGroup> {
            override val lifecycle = lifecycleScope
            // With no replay or buffer, emit suspends until every current collector takes the
            // event, and a collector that subscribes later never sees earlier events.
            override val eventSharedFlow = MutableSharedFlow<Event>()
            override var lastEvent: Event? = null
            override var mPlayerView: ViewGroup? = null
        }
    }

    sealed class Event {
        object Loading: Event()

        class Ready(val currentPosition: Long, val duration: Long) : Event()
        object Playing : Event()
        object Paused : Event()
        class Progress(val currentPosition: Long, val duration: Long, val progress: Int) : Event()

        object Ended : Event()

        object AdReady : Event()
        object AdPlaying : Event()
        object AdPaused : Event()
        object AdEnded : Event()

        //Youtube
        object YoutubeOnFullScreenClick : Event()
        class YoutubeReady(val currentPosition: Long, val duration: Long, val isMediaLive: Boolean) : Event()
        class YoutubeWebViewReady(val currentPosition: Long, val duration: Long, val isMediaLive: Boolean) : Event()

        //Rumble
        object RumbleFullscreen : Event()
        class RumbleReady(val currentPosition: Long, val duration: Long, val isMediaLive: Boolean) : Event()

        class Error(val type: Type): Event() {
            enum class Type {
                GENERIC,
                TRY_AGAIN
            }
        }
    }

    /**
     * The getter builds a new Fragment on each access, so two reads never return the same object.
     */
    val oldFragmentPlayer: Fragment get() = Fragment()
    fun isReady(): Boolean = false
    fun play() {}
    fun pause() {}
    fun prepareMovie(movie: Movie) {}
    fun getVideoPlayerView(context: Context, movieToPlay: Movie? = null): ViewGroup = FrameLayout(context)
    fun isPlaying(): Boolean = false
    fun onDestroyView() {}
    fun isPlayingAd(): Boolean = false
    fun seekTo(position: Long) {}
    fun seekToProgress(progress: Int) {}
    fun progress(): Int = 0
    fun currentPosition(): Long = 0
    fun duration(): Long = 0
    fun bufferedPercentage(): Int = 0
    fun unMute() {}
    fun release(killService: Boolean = false) {}


    // Progress events are always emitted; other events only when they differ from the last one
    fun emitEvent(event: Event, lastEvent: Event? = this.lastEvent) {
        // Objects such as Paused are singletons, so a second Paused in a row is dropped. Classes
        // such as Ready don't override equality, so Ready(0, 10) sent twice is emitted both times.
        if (event is Event.Progress || event != lastEvent) {
            this.lastEvent = event
            // lastEvent is set before the launch, so a repeat call made before the emission runs
            // is already filtered.
            lifecycle.launch {
                this@VideoPlayer.eventSharedFlow.emit(event)
            }
        }
    }
}
