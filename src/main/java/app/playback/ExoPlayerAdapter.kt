/*
 * Adapts an ExoPlayer to PlayerApi: transport calls and status queries go straight to the player,
 * while item selection and loading go through the playback service's state. loadContent records
 * the movie as the service's current item and single-item list, builds a media item with an
 * optional ad tag, starts it at the stored bookmark, sets up the session, prepares the player
 * paused, and starts playback only once audio focus is granted. seekToIndex, loadContent and stop
 * cast the callbacks to PlaybackServiceImpl, so the adapter works only with that implementation.
 */
package app.playback

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import app.diagnostics.LogFacade
import app.logging.LogWriter
import app.model.Movie
import app.model.Song
import app.model.Channel
import app.player3.ApiResponse
import app.player3.PlayerApi
import app.player3.PlaybackCallbacks
import app.util.AppUtils
import com.telsano.sydaro.player.playback.PlaybackServiceImpl

class ExoPlayerAdapter(
    exoPlayer: ExoPlayer,
    playbackCallbacks: PlaybackCallbacks,
    playbackController: PlaybackController
) : PlayerApi {
    val player: ExoPlayer = exoPlayer
    val service: PlaybackCallbacks = playbackCallbacks
    val controller: PlaybackController = playbackController

    override fun attachView(group: ViewGroup) {
        // A view group may be a control view, a player view, or neither; each matching kind gets
        // the player, and any other group is left untouched.
        val playerControlView: PlayerControlView? = group as? PlayerControlView
        val exoPlayer: ExoPlayer = this.player
        playerControlView?.setPlayer(exoPlayer)
        if (group is PlayerView) {
            group.setPlayer(exoPlayer)
        }
    }

    override fun togglePlayPause() {
        if (player.isPlaying) {
            player.pause()
        } else {
            player.play()
        }
    }

    /**
     * An index outside the song list leaves the current item and position unchanged, but logging
     * below still runs for whatever song is current.
     */
    override fun seekToIndex(index: Int) {
        val serviceImpl = service as PlaybackServiceImpl
        val exoPlayer: Player? = serviceImpl.player
        if (exoPlayer != null) {
            val item = serviceImpl.songs.getOrNull(index) as ApiResponse?
            if (item != null) {
                serviceImpl.currentSong = item
                // The same index selects the player's media item, so the service's song list and
                // the player's playlist must stay in the same order.
                exoPlayer.seekTo(index, 0L)
            }
        }
        val channel: Channel? = serviceImpl.channel
        val currentSong: Song? = serviceImpl.currentSong as? Song
        // Only a Song on a known channel is logged; movies, or a missing channel, skip analytics.
        if (channel != null && currentSong != null) {
            controller.logSongPlayback(channel, currentSong)
        }
    }

    override fun loadContent(
        content: Movie,
        releaseCallback: () -> Unit,
        onPlayingState: (Boolean) -> Unit
    ) {
        val service: PlaybackServiceImpl = this.service as PlaybackServiceImpl
        val player: ExoPlayer = this.player
        service.releaseCallback = releaseCallback
        val currentSong: ApiResponse? = service.currentSong
        // Loading the item that is already current (same pid) does not restart it; the caller only
        // gets the current playing state.
        if (currentSong?.pid == content.pid) {
            onPlayingState(player.isPlaying)
            return
        }
        service.currentSong = content
        // Any earlier playlist in the service is replaced by this single movie.
        service.songs = AppUtils.singletonListOf(content)
        val logger = LogFacade.logger
        logger.tag("PlaybackService")
        val media = content.media
        media.source
        LogWriter.log()
        val uri = Uri.parse(media.source)
        val builder = MediaItem.Builder()
        builder.setUri(uri)
        val adUrl = media.adUrl
        if (adUrl != null) {
            // A fresh timestamp from AppUtils is appended to the ad tag URL on every load.
            val adTagUrl = adUrl + AppUtils.currentTimestampGmtMinus3()
            logger.tag("PlaybackService")
            LogWriter.log()
            builder.setAdsConfiguration(
                MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUrl)).build()
            )
        }
        val build = builder.build()
        val bookmark = media.bookmark
        // A missing bookmark starts at 0; otherwise the value is multiplied by 1000 for
        // ExoPlayer's milliseconds, so a bookmark of 90 starts at 90000 ms.
        val l1: Long = bookmark ?: 0L
        // the bookmark is stored in seconds
        val l = l1 * 1000
        player.setMediaItem(build, l)
        val context: Context = service.applicationContext
        val sessionManager: SessionManager = service.sessionManager
        val list = AppUtils.singletonListOf(content)
        val scope = service.coroutineScope
        sessionManager.setup(content, list, context, player, scope)
        // The player is prepared with playWhenReady off so that nothing plays before the audio
        // focus result is known.
        player.setPlayWhenReady(false)
        player.prepare()
        val audioFocusHelper: AudioFocusHelper = service.audioFocusHelper
        // If the provider gives no AudioManager, gain stays null and the item is prepared but
        // never started.
        val audioManager = audioFocusHelper.audioManagerProvider.invoke() as? AudioManager
        var gain: Int? = null
        if (audioManager != null) {
            // API 26 and above go through the cached AudioFocusRequest with mode 1 of
            // AudioFocusInvoker; older versions use the legacy call with the shared focus
            // listener.
            gain = if (Build.VERSION.SDK_INT >= 26) {
                (audioFocusHelper.withFocusRequest(AudioFocusInvoker(audioManager, 1)) as Number).toInt()
            } else {
                audioManager.requestAudioFocus(
                    audioFocusHelper.focusListener,
                    3,
                    1
                )
            }
        }
        // 1 == AUDIOFOCUS_REQUEST_GRANTED
        val granted = gain == 1
        logger.tag("PlaybackService")
        LogWriter.log()
        // Any result other than 1, or no result at all, leaves the player prepared but paused.
        if (granted) {
            player.setPlayWhenReady(true)
            player.play()
        }
    }

    override fun stop() {
        player.stop()
        (service as PlaybackServiceImpl).releaseService(false)
    }

    override fun getCurrentPosition(): Long {
        val currentPosition = player.currentPosition
        return currentPosition
    }

    override fun getDuration(): Long {
        val duration = player.duration
        return duration
    }

    override fun isPlaying(): Boolean {
        val isPlaying = player.isPlaying
        return isPlaying
    }

    override fun isPlayingAd(): Boolean {
        val isPlayingAd = player.isPlayingAd()
        return isPlayingAd
    }

    override fun isReady(): Boolean {
        val playbackState = player.playbackState
        // Only playback state 3 counts as ready; every other state returns false.
        return playbackState == 3
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }
}
