/*
 * Adapts an embedded YouTube fragment to the app's VideoPlayer contract. The oldFragmentPlayer
 * getter creates the fragment lazily, and prepareMovie only sets it up if that getter has already
 * run. Playback events from the fragment update the position counter and the ready and playing
 * flags. A STARTED event starts a timer that increments the counter once per second and emits
 * Progress while both flags are true. release stops and drops the fragment, so the next getter
 * read builds a new one.
 */
package com.telsano.sydaro.player.youtube

import android.app.Fragment
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.youtube.player.YouTubeEmbedFragment
import com.google.android.youtube.player.YouTubePlaybackEvent
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.VideoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class YoutubeVideoPlayerImpl(override val lifecycle: LifecycleCoroutineScope) :
    VideoPlayer<ViewGroup> {

    private var mYouTubePlayer: YouTubeEmbedFragment? = null

    override var lastEvent: VideoPlayer.Event? = null

    /**
     * Every read resets mIsReady, even when the cached fragment is returned.
     */
    override val oldFragmentPlayer: Fragment get() {
        this.mIsReady = false

        return mYouTubePlayer ?: kotlin.run {
            YouTubeEmbedFragment().apply {
                initialize("YOUR_YOUTUBE_API_KEY")
                setEmbedConfigProvider(CustomYoutubeConfigProvider())
                mYouTubePlayer = this
            }
        }
    }

    override var mPlayerView: ViewGroup? = null

    /**
     * With replay = 0, a collector that subscribes late receives none of the earlier events.
     */
    override val eventSharedFlow: MutableSharedFlow<VideoPlayer.Event> = MutableSharedFlow(replay = 0)


    var mMedia = Media()

    /**
     * Position in whole seconds: seeded from the bookmark, overwritten by playback events and
     * incremented by the timer.
     */
    var counter: Long = 0

    override fun currentPosition(): Long {
        return counter
    }

    override fun duration(): Long {
        return mMedia.duration
    }

    var mIsReady = false

    var mIsPlaying = false

    override fun isReady(): Boolean {
        return mIsReady
    }

    private var timerJob: Job = Job()

    override fun prepareMovie(movie: Movie) {
        val media = movie.media
        mIsReady = false
        mMedia = media
        // For example, bookmark 90 gives counter 90 and the URI source&start=90.
        counter = media.bookmark?.toLong() ?: 0
        // If the fragment does not exist yet, the state above is still updated, but nothing plays
        // and no YoutubeReady is emitted.
        val mPlayer = this.mYouTubePlayer ?: return

        mPlayer.setUri(if (media.bookmark != null) "${media.source}&start=${media.bookmark}" else media.source)

        mPlayer.setFullscreenHandler { _, _ ->
            emitEvent(VideoPlayer.Event.YoutubeOnFullScreenClick)
        }

        mPlayer.registerPlaybackEventListener { _, event ->
            when (event.type) {
                // A null type is handled like UNMUTED, so only the position is synced.
                null,
                YouTubePlaybackEvent.Type.UNMUTED -> {
                    counter = event.getCurrentTime()
                }
                // Marks the player ready but not playing; mIsPlaying becomes true only when a
                // PLAYING event arrives.
                YouTubePlaybackEvent.Type.STARTED -> {
                    counter = event.getCurrentTime()
                    initTimer()
                    mIsReady = true
                    mIsPlaying = false

                }
                YouTubePlaybackEvent.Type.PLAYING -> {
                    counter = event.getCurrentTime()
                    mIsPlaying = true
                }
                YouTubePlaybackEvent.Type.SUSPENDED -> {
                    counter = event.getCurrentTime()
                    mIsPlaying = false
                }
                YouTubePlaybackEvent.Type.STOPPED -> {
                    counter = event.getCurrentTime()
                    mIsReady = false
                    mIsPlaying = false
                }
                else -> {}
            }
        }

        mPlayer.play()

        // Reports position 0 even when playback starts at a bookmark.
        emitEvent(
            VideoPlayer.Event.YoutubeReady(
                currentPosition = 0,
                duration = media.duration,
                isMediaLive = media.isLive == true
            )
        )
    }

    override fun release(killService: Boolean) {
        this.mIsReady = false
        this.mIsPlaying = false
        this.mYouTubePlayer?.stop()
        // Clearing the reference makes the next oldFragmentPlayer read create a fresh fragment.
        this.mYouTubePlayer = null
    }

    // Advances the position once per second and emits progress while the video is playing.
    private fun initTimer() {
        // Cancels any earlier timer, so repeated STARTED events leave only one loop running.
        this.timerJob.cancel()
        this.timerJob = lifecycle.launchWhenCreated {
            withContext(Dispatchers.IO) {
                delay(1_000)

                while (true) {
                    // The counter grows on every tick; the flags below decide only whether
                    // Progress is emitted.
                    counter++

                    val event = withContext(Dispatchers.Main) {
                        if (mIsPlaying && mIsReady) {
                            // For example, counter 30 and duration 120 give progress 25. A zero
                            // duration throws inside runCatching, so the progress falls back to 0.
                            VideoPlayer.Event.Progress(
                                currentPosition = counter,
                                duration = mMedia.duration,
                                progress = runCatching { (counter * 100 / mMedia.duration) }.getOrNull()?.toInt() ?: 0
                            )
                        } else {
                            null
                        }
                    }

                    event?.let(::emitEvent)

                    delay(1_000)
                }
            }
        }
    }

    /**
     * Integer division truncates to whole seconds, so 61500 ms becomes 61; if the read throws, the
     * result is 0.
     */
    private fun YouTubePlaybackEvent.getCurrentTime(): Long = runCatching { ((this.mediaTimestampMillis / 1000)) }.getOrNull() ?: 0L
}
