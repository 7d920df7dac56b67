/*
 * Drives a Dailymotion PlayerView for a movie and turns its video and ad callbacks into
 * PlaybackState updates. createView releases any earlier player, builds a full-size container with
 * a fresh view id and asks Dailymotion to create the player. PlayerSetupCallback later puts the
 * PlayerView in that container and assigns it to player. load needs that player: it registers an
 * ErrorForwardingListener under the container id and loads the media. Callbacks keep duration,
 * progress and the playing, playingAd and ready flags that the getters report, and release and
 * reset tear everything down.
 */
package app.player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerParameters
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import app.auth.recordError
import i6.v_2
import binding.notifyStateUpdated
import app.model.Channel
import app.model.Movie
import l6.A_2
import playback.AdEnd
import playback.AdPause
import playback.AdPlay
import playback.AdStart
import playback.ApiResponse
import playback.Buffering
import playback.PlaybackState
import playback.PlayerErrorType
import playback.PlayerErrorState
import playback.Position
import playback.Progress
import playback.VideoEnd
import playback.VideoPause
import playback.VideoPlayer
import playback.VideoPlaying
import o6.T_2
import o6.l_2
import o7.a_2

class PlayerScreen(
    override val lifecycle: A_2,
) : VideoPlayer, AdListener, VideoListener {

    private val stateFlow: T_2<PlaybackState> = l_2.a(7, null)

    override fun events(): T_2<PlaybackState> = stateFlow

    override var state: PlaybackState? = null

    private var ready = false

    var player: PlayerView? = null

    private var container: FrameLayout? = null

    val listeners = HashMap<Int, PlayerListener>()

    private var contentId = ""

    override fun load(channel: Channel, content: ApiResponse) {
        // Content must be a Movie; any other ApiResponse makes this cast throw.
        val movie = content as Movie
        // Before setup succeeds, or after release, load does nothing and contentId stays
        // unchanged, so a later load of the same pid still runs.
        val player = this.player ?: return
        // A repeated load of the same pid is skipped; reset clears contentId so the same movie can
        // load again.
        if (contentId == movie.media.pid) return
        contentId = movie.media.pid
        // Keyed by the container id, so the ChildPlayerListener built with this container finds
        // it.
        container?.id?.let { id ->
            listeners[id] = ErrorForwardingListener(this)
        }
        updateState(Buffering, state)
        val media = movie.media
        // A missing bookmark starts at 0, and the same start time goes to both the parameters and
        // loadContent.
        val bookmark = media.bookmark ?: 0L
        player.updateParams(
            PlayerParameters(
                media.adUnit.id,
                startTime = bookmark,
            ),
        )
        player.loadContent(media.source, startTime = bookmark)
    }

    override fun restart() {
        player?.seekTo(0)
    }

    override fun seekToPercent(value: Int) {
        val duration = getDuration()
        // duration / 100 is integer division before the multiply: duration 250000 and value 40
        // give 2500 * 40 = 100000.
        val seekTo: Long = runCatching {
            (duration / 100) * value
        }.getOrNull() ?: return

        player?.seekTo(seekTo)
    }

    private var duration: Long = 0
    override fun getDuration() = duration

    private var progress = 0L
    override fun getProgress() = progress

    override fun getProgressPercent(): Int {
        // Double division keeps fractions: progress 30000 of duration 120000 gives 25; with both
        // at 0 the NaN result converts to 0.
        return runCatching {
            ((progress.toDouble() / duration) * 100).toInt()
        }.getOrDefault(0)
    }

    override fun updateState(value: PlaybackState, previous: PlaybackState?) {
        // Every callback passes the current state as previous.
        this.notifyStateUpdated(value, previous)
    }

    override fun isReady(): Boolean = ready

    private var playing = false

    override fun isPlaying() = playing

    override fun play() {
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    private var playingAd: Boolean = false

    override fun isPlayingAd() = playingAd

    fun release() {
        // The player teardown runs inside runCatching so a failure there does not stop the rest.
        // Listeners are cleared only when a player exists, while player and container are dropped
        // in every case.
        player?.let { player ->
            runCatching {
                listeners.clear()
                player.pause()
                player.loadContent("", null, null)
                player.removeAllViews()
            }
        }
        player = null
        container?.removeAllViews()
        container = null
    }

    override fun reset(flag: Boolean) {
        // Returns each tracked value to its starting value before releasing the player and
        // container.
        contentId = ""
        duration = 0L
        playing = false
        playingAd = false
        ready = false
        progress = 0L
        release()
    }

    override fun onVideoDurationChange(playerEvent: PlayerView, duration: Long) {
        super.onVideoDurationChange(playerEvent, duration)
        // Stored for getDuration, seekToPercent, getProgressPercent and the Position and Progress
        // states.
        this.duration = duration
    }

    override fun onVideoProgress(playerEvent: PlayerView, progress: Long) {
        super.onVideoProgress(playerEvent, progress)
        this.progress = progress
    }

    override fun onAdEnd(playerView: PlayerView, adEnd: PlayerEvent.AdEnd) {
        super.onAdEnd(playerView, adEnd)
        // Ad end and ad pause clear playing as well as playingAd, so isPlaying reports false until
        // the next play or start callback.
        playing = false
        playingAd = false
        updateState(AdEnd, state)
    }

    override fun onAdPause(playerView: PlayerView) {
        super.onAdPause(playerView)
        playing = false
        playingAd = false
        updateState(AdPause, state)
    }

    override fun onAdPlay(playerView: PlayerView) {
        super.onAdPlay(playerView)
        playing = true
        playingAd = true
        updateState(AdPlay, state)
    }

    override fun onAdStart(playerView: PlayerView, type: String, position: String) {
        super.onAdStart(playerView, type, position)
        playing = true
        playingAd = true
        updateState(AdStart, state)
    }

    override fun onVideoEnd(playerView: PlayerView) {
        super.onVideoEnd(playerView)
        playing = false
        playingAd = false
        // Clearing ready stops Progress updates from onVideoTimeChange until onVideoStart sets it
        // again.
        ready = false
        updateState(VideoEnd, state)
    }

    override fun onVideoPause(playerView: PlayerView) {
        super.onVideoPause(playerView)
        playing = false
        playingAd = false
        updateState(VideoPause, state)
    }

    override fun onVideoPlaying(playerView: PlayerView) {
        super.onVideoPlaying(playerView)
        playing = true
        playingAd = false
        updateState(VideoPlaying, state)
    }

    override fun onVideoSeekEnd(playerView: PlayerView, position: Long) {
        super.onVideoSeekEnd(playerView, position)
        // Seek end moves progress to where the seek landed and reports it with the stored
        // duration; seek start only reports Buffering.
        this.progress = position
        updateState(Position(current = position, duration = duration), state)
    }

    override fun onVideoSeekStart(playerView: PlayerView, position: Long) {
        super.onVideoSeekStart(playerView, position)
        updateState(Buffering, state)
    }

    override fun onVideoStart(playerView: PlayerView) {
        super.onVideoStart(playerView)
        playing = false
        playingAd = false
        // Start marks the player ready but not playing, and reports Position(0, 0) whatever
        // duration is stored.
        ready = true
        updateState(Position(0, 0), state)
    }

    override fun onVideoTimeChange(playerView: PlayerView, position: Long) {
        super.onVideoTimeChange(playerView, position)
        this.progress = position
        // Progress is always stored, but a Progress state goes out only while both playing and
        // ready are true.
        if (playing && ready) updateState(Progress(position, duration, getProgressPercent()), state)
    }

    override fun onDestroyView() {
    }

    override fun createView(context: Context, content: Movie, autoPlay: Boolean): ViewGroup {
        // Releasing first drops any earlier player and container before the new ones are made.
        release()
        val container = FrameLayout(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
            id = View.generateViewId()
        }
        this.container = container

        val callback = PlayerSetupCallback(container, this, autoPlay, content)

        Dailymotion.createPlayer(
            context = context,
            playerId = "PLAYER_ID",
            playerListener = ChildPlayerListener(this, container),
            videoListener = this,
            adListener = this,
            playerSetupListener = callback
        )
        // The container is returned empty; the PlayerView is added later by PlayerSetupCallback.
        return container
    }

    fun handleError(e: PlayerError, shouldForward: Boolean) {
        a_2.a.n("PlayerScreen")
        // Code, title and message are always recorded.
        recordError(
            "code: ${e.code}",
            "title: ${e.title}",
            "message: ${e.message}"
        )

        // A generic error state is issued only when forwarding is requested and v_2.O returns null
        // for the code; setup failures pass false, so they are only recorded.
        if (shouldForward && v_2.O(e.code) == null) {
            updateState(PlayerErrorState(PlayerErrorType.GENERIC), state)
        }
    }
}
