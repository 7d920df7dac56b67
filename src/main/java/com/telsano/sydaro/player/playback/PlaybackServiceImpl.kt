/*
 * Runs media playback as an Android service, with two flows: an audio playlist of songs that
 * startPlayback loads into a fresh ExoPlayer, and a single video with IMA ads that preparePlayer
 * builds and prepareMedia then loads. Each player gets a media session from sessionManager at
 * creation, and audio focus is requested before audio plays and given up on error, end or release.
 * The current player, ads loader, channel, song list and current song are shared state; each new
 * player replaces and releases the previous one, and releaseService clears all of it. The service
 * listens to its own player and forwards each event to the listeners list, reading songs to track
 * which song is current.
 */
package com.telsano.sydaro.player.playback

import android.content.Context
import android.content.Intent
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerView

import app.model.Channel
import app.model.Song
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.player.PlaybackService as DomainPlaybackService
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.player.ui.PlayerActivity

import breadcrumbs.Breadcrumbs
import debug.DebugTrace
import di.KoinLocator
import errors.ErrorReporter
import logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

import org.koin.core.Koin
import org.koin.core.component.get

import playerapi.ISong
import playerapi.PlaybackBinder
import playerapi.PlaybackCallbacks
import playerapi.PlaybackListener
import playerapi.PlaybackListenerForwarder

import app.playback.AudioFocusHelper
import app.playback.ExoPlayerConfigurer
import app.playback.ForegroundNotifier
import app.playback.PlaybackService
import app.playback.ServiceSupplier
import app.playback.PlaybackServiceHelper

class PlaybackServiceImpl : DomainPlaybackService<ExoPlayer, PlayerView>(), PlaybackCallbacks, Player.Listener {

    /**
     * Resolves PlaybackControl from Koin once, on first access and under a lock; startPlayback
     * uses it to clear its release hook and close an open PlayerActivity.
     */
    val mediaSessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PlaybackControl<*>>()
    }
    val koinLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin()
    }

    /**
     * All focus calls in this class go through this helper: audioManagerProvider gives the manager
     * (focus handling is skipped when it is not an AudioManager), withFocusRequest serves the API
     * 26+ calls, and focusListener serves older versions.
     */
    val audioFocusHelper = AudioFocusHelper(
        ServiceSupplier(this, 0),
        ServiceSupplier(this, 1),
        ServiceSupplier(this, 2),
    )

    /**
     * Owns the media session and the notification manager; when it reports a cancel,
     * releaseService(true) tears down everything and also runs releaseCallback.
     */
    val sessionManager =
        PlaybackService(
            ForegroundNotifier(this)::invoke,
            onCancelled = { releaseService(true) },
        )

    /**
     * releaseCallback is set by prepareMedia, runs only on a release with the callback flag, and
     * is then reset to a no-op, so it fires at most once; cleanupCallback runs on every release
     * that gets past the session release.
     */
    var releaseCallback: () -> Unit = {}
    var cleanupCallback: () -> Unit = {}

    /**
     * Dispatch loops iterate a copy of this list, so a listener may add or remove listeners from
     * inside a callback without breaking the loop.
     */
    override val listeners = arrayListOf<PlaybackListener>(PlaybackListenerForwarder(this))
    /**
     * Passed to sessionManager.startPlayback for each new playback and cancelled only in
     * onDestroy.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    var player: ExoPlayer? = null
    var adsLoader: ImaAdsLoader? = null

    var channel: Channel? = null
    override var currentSong: ISong? = null
    var songs: List<ISong> = emptyList()

    override fun getKoin(): Koin = KoinLocator.koin()

    /**
     * Order matters: focus is given up first, then the session is released before the players it
     * wraps, and the fields are cleared only after the release calls.
     */
    override fun releaseService(withCallback: Boolean) {
        val sessionMgr = sessionManager
        (audioFocusHelper.audioManagerProvider() as? AudioManager)?.let { manager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusHelper.withFocusRequest { request -> manager.abandonAudioFocusRequest(request as AudioFocusRequest) }
            } else {
                manager.abandonAudioFocus(audioFocusHelper.focusListener)
            }
        }
        // Any failure is reported and swallowed; steps after the failing one are then skipped, so
        // some fields can keep their old values.
        try {
            Logger.Default.tag(LOG_TAG)
            DebugTrace.trace()
            sessionMgr.mediaSession?.release()
            sessionMgr.mediaSession = null
            cleanupCallback()
            adsLoader?.release()
            adsLoader?.setPlayer(null)
            player?.release()
            if (withCallback) {
                releaseCallback()
            }
            adsLoader = null
            player = null
            channel = null
            currentSong = null
            songs = emptyList()
            // Cleared here so a later release does not run a callback left over from earlier
            // content.
            releaseCallback = {}
            // The notification manager lets go of the released player: its notification is taken
            // down, and an update the player's last events queued is not posted after the release
            // (its cancel callback then finds nothing left to release).
            sessionMgr.notificationManager?.also { sessionMgr.notificationManager = null }?.setPlayer(null)
            // From API 24 the foreground notification is removed by PlaybackServiceHelper, and the
            // method returns. Older versions cancel the notification by tag and id instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PlaybackServiceHelper.stopForegroundService(this)
                return
            }
            NotificationManagerCompat.from(applicationContext).cancel(sessionMgr.tag, PLAYBACK_NOTIFICATION_ID)
        } catch (e: Throwable) {
            ErrorReporter.report("$LOG_TAG-releaseService", "$LOG_TAG-releaseService", e)
        }
    }

    /**
     * Returns null, and changes nothing, when the selected song or every song lacks a URL;
     * otherwise it returns a prepared player that plays only if audio focus is granted.
     */
    fun startPlayback(channel: Channel?, index: Int, songList: List<Song>): ExoPlayer? {
        Logger.Default.tag(LOG_TAG)
        DebugTrace.trace("channel: $channel", "index: $index", "songs: $songList")
        // ifEmpty maps an empty filtered list to null so that a single check below also covers the
        // no-URL case.
        val validSongs = songList.filter { it.media.source.isNotEmpty() }.ifEmpty { null }
        val selectedSong = songList.getOrNull(index)?.takeIf { it.media.source.isNotEmpty() }
        if (validSongs == null || selectedSong == null || selectedSong.media.source.isEmpty()) return null
        // Position of the selected song among the songs that have a URL
        val playIndex = songList.take(index).count { it.media.source.isNotEmpty() }

        val controller = mediaSessionLazy.value
        // The controller's release hook becomes a no-op before the app's playback service is
        // released without callbacks, and any player screen is taken out of PiP, detached and
        // finished.
        controller.setOnRelease {}
        MyApplication.instance.playbackService?.release(false)
        controller.activity?.let { holder ->
            val activity = holder as PlayerActivity
            activity.getController().isInPipMode = false
            activity.getController().activity = null
            activity.finish()
        }

        // Update state
        this.channel = channel
        currentSong = selectedSong
        songs = validSongs
        // Notify listeners
        listeners.toList().forEach { listener -> listener.onPlayingStateChanged(false, false) }

        // createPlayer has already registered the session for the new player; a player still held
        // is detached and released only afterwards.
        val newPlayer = createPlayer(playerConfig = {}).apply {
            player?.let { oldPlayer ->
                oldPlayer.removeListener(this@PlaybackServiceImpl)
                oldPlayer.release()
            }
            player = this
            this.addListener(this@PlaybackServiceImpl)
        }
        val dataSourceFactory = DefaultDataSourceFactory(
            applicationContext,
            Util.getUserAgent(applicationContext, "MediaApp"),
        )
        val extractorsFactory = DefaultExtractorsFactory()
        // Allows approximate seeking in files that have no seek table by assuming a constant
        // bitrate.
        extractorsFactory.setConstantBitrateSeekingEnabled(true)
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        // Sources are added in the order of validSongs, which is also stored in songs, so a media
        // item index is a songs index.
        newPlayer.addMediaSources(
            validSongs.map { song -> mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(song.media.source))) },
        )
        sessionManager.startPlayback(selectedSong, validSongs, applicationContext, newPlayer, coroutineScope)
        // Seeking before prepare makes loading start at the selected song; playWhenReady stays
        // false until focus is known.
        newPlayer.seekTo(playIndex, 0L)
        newPlayer.playWhenReady = false
        newPlayer.prepare()
        // With no AudioManager the result is null, which is not GRANTED, so the player stays
        // prepared but paused.
        val focusGranted =
            (audioFocusHelper.audioManagerProvider() as? AudioManager)?.let { manager ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioFocusHelper.withFocusRequest { request -> manager.requestAudioFocus(request as AudioFocusRequest) }
                } else {
                    manager.requestAudioFocus(
                        audioFocusHelper.focusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN,
                    )
                }
            } == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        Logger.Default.tag(LOG_TAG)
        DebugTrace.trace()
        if (focusGranted) {
            newPlayer.playWhenReady = true
            newPlayer.play()
        }

        return newPlayer
    }

    /**
     * Builds a player with 15-second seek steps, lets builderConfig adjust the builder, opens a
     * media session on the result, and only then runs playerConfig.
     */
    private fun createPlayer(
        builderConfig: (ExoPlayer.Builder) -> Unit = {},
        playerConfig: (ExoPlayer) -> Unit = {},
    ): ExoPlayer {
        val exoPlayer = ExoPlayer.Builder(this).apply {
            this.setSeekBackIncrementMs(SEEK_DEFAULT_MS)
            this.setSeekForwardIncrementMs(SEEK_DEFAULT_MS)
            builderConfig(this)
        }.build()
        sessionManager.createSession(this, exoPlayer)
        playerConfig(exoPlayer)
        return exoPlayer
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The domain base answers a bind that is not a media controller's with its local binder,
        // which hands this instance to in-process clients; the fallback below is a safety net.
        return super.onBind(intent) ?: PlaybackBinder { this }
    }

    /**
     * Releases without the callback before the scope is cancelled and the base service is
     * destroyed.
     */
    override fun onDestroy() {
        Breadcrumbs.record(LOG_TAG, emptyArray<String>(), "$LOG_TAG-onDestroy")
        releaseService(false)
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Releases the player when the task is removed; the coroutine scope stays active until
     * onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Breadcrumbs.record(LOG_TAG, emptyArray<String>(), "$LOG_TAG-onTaskRemoved")
        releaseService(false)
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Returns null while no player exists; Media3 then rejects the controller's connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return sessionManager.mediaSession
    }

    /**
     * After an error, focus is given up and each listener gets the error; the player itself is not
     * released here.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Logger.Default.tag(LOG_TAG)
        DebugTrace.traceError()
        (audioFocusHelper.audioManagerProvider() as? AudioManager)?.let { manager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusHelper.withFocusRequest { request -> manager.abandonAudioFocusRequest(request as AudioFocusRequest) }
            } else {
                manager.abandonAudioFocus(audioFocusHelper.focusListener)
            }
        }
        listeners.toList().forEach { listener -> listener.onPlayerError(error) }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Ready is read from the current player at the time of the change, so it is false while
        // buffering or when no player is held.
        val isPlayerReady = player?.playbackState == Player.STATE_READY
        listeners.toList().forEach { listener -> listener.onPlayingStateChanged(isPlaying, isPlayerReady) }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                listeners.toList().forEach { it.onIdle() }
            }
            Player.STATE_BUFFERING -> {
                listeners.toList().forEach { it.onBuffering() }
            }
            Player.STATE_READY -> {
                // Keeps currentSong in step with the playlist: after the player moves from item 0
                // to item 1, currentSong becomes songs[1]; an index outside songs leaves it as it
                // was.
                songs.getOrNull(player?.currentMediaItemIndex ?: 0)?.let { currentSong = it }
                listeners.toList().forEach { it.onReady() }
            }
            // Focus is given up at the end of the playlist, since nothing else is queued to play.
            Player.STATE_ENDED -> {
                (audioFocusHelper.audioManagerProvider() as? AudioManager)?.let { manager ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioFocusHelper.withFocusRequest { request -> manager.abandonAudioFocusRequest(request as AudioFocusRequest) }
                    } else {
                        manager.abandonAudioFocus(audioFocusHelper.focusListener)
                    }
                }
                listeners.toList().forEach { it.onPlaybackEnded() }
            }
            else -> {
                listeners.toList().forEach { it.onOtherState() }
            }
        }
    }

    // The domain PlaybackService side, which PlaybackControlImpl drives through
    // MyApplication.playbackService (the application binds this service).
    override val playbackService: DomainPlaybackService<*, *>
        get() = this

    override val currentChannel: Channel?
        get() = channel

    override val currentContent: ContentWithMedia?
        get() = currentSong

    override val contents: List<ContentWithMedia>
        get() = songs

    /** Whether a ringing phone paused the player while it was playing (resumed after the call). */
    private var suspendedState = false

    /**
     * Called by base/MyPhoneStateListener: a ringing phone pauses the player, and once it stops
     * ringing playback resumes if the ring paused it.
     */
    fun togglePlaybackByPhoneState(phoneRinging: Boolean) {
        val player = player ?: return
        if (phoneRinging) {
            // Only a player set to play is paused, so a player the user had paused stays paused
            // after the call.
            if (player.playWhenReady) {
                suspendedState = true
                player.pause()
            }
        } else if (suspendedState) {
            suspendedState = false
            player.play()
        }
    }

    override fun seekToContent(position: Int) {
        // position is a media item index, so this jumps to the start of that playlist entry; it
        // does nothing without a player.
        player?.seekTo(position, 0L)
    }

    /**
     * A one-song playlist at index 0; returns null when that song has no URL.
     */
    override fun prepareSong(channel: Channel, song: Song): ExoPlayer? =
        startPlayback(channel, 0, listOf(song))

    override fun prepareSongs(channel: Channel, index: Int, songs: List<Song>): ExoPlayer? =
        startPlayback(channel, index, songs)

    /** sendState also runs the release callbacks (the controller's and onRelease). */
    override fun release(sendState: Boolean) {
        releaseService(sendState)
        if (sendState) onRelease()
    }

    /**
     * Detaches and drops the ads loader while keeping the player.
     */
    override fun releaseAdsLoader() {
        adsLoader?.release()
        adsLoader?.setPlayer(null)
        adsLoader = null
    }

    /**
     * A video player shown in playerView: the current player when it already plays this content,
     * else a new one whose ads (IMA loader) show in playerView and whose HTTP requests carry the
     * media tokens as a Cookie header. It starts paused; prepareMedia loads the content.
     */
    override fun preparePlayer(content: ContentWithMedia, playerView: PlayerView): ExoPlayer {
        // Matching pid returns the existing player as it is, without touching the ads loader.
        player?.let { existing -> if (currentSong?.pid == content.pid) return existing }
        // An existing loader is reused for the new player, and one is built only when none is
        // held.
        val loader = adsLoader ?: ImaAdsLoader.Builder(this).build()
        val newPlayer = createPlayer(builderConfig = { ExoPlayerConfigurer(this, loader, playerView, content)(it) })
        // The old player is released only after the new one is built, so two players briefly
        // exist.
        player?.let { oldPlayer ->
            oldPlayer.removeListener(this)
            oldPlayer.release()
        }
        player = newPlayer
        newPlayer.addListener(this)
        newPlayer.playWhenReady = false
        adsLoader = loader
        loader.setPlayer(newPlayer)
        return newPlayer
    }

    /**
     * Loads content into exoPlayer (its ad tag, if any, and from its bookmark, in seconds); when
     * it is the content already loaded, only tells onSameMedia whether it plays.
     */
    override fun prepareMedia(
        content: ContentWithMedia,
        exoPlayer: ExoPlayer,
        onPlaybackStateChanged: () -> Unit,
        onSameMedia: (Boolean) -> Unit,
    ) {
        // Stored even when the content is unchanged, so the latest caller's callback is the one a
        // release runs.
        releaseCallback = onPlaybackStateChanged
        if (currentSong?.pid == content.pid) {
            onSameMedia(exoPlayer.isPlaying)
            return
        }
        currentSong = content
        songs = listOf(content)
        val media = content.media
        val mediaItem = MediaItem.Builder().setUri(Uri.parse(media.source))
        media.adUrl?.let { adUrl ->
            mediaItem.setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(adUrl)).build())
        }
        // The bookmark is in seconds and the start position in milliseconds: a bookmark of 90
        // starts at 90000 ms, and no bookmark starts at 0.
        exoPlayer.setMediaItem(mediaItem.build(), (media.bookmark ?: 0L) * 1000)
        // songs now holds just this content, so a READY event maps index 0 back to it.
        sessionManager.startPlayback(content, songs, applicationContext, exoPlayer, coroutineScope)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /** Opens the player activity in PiP while a local movie plays and no player activity is shown. */
    override fun startPlayerActivityAsPipIfAvailable(context: Context, callback: () -> Unit) {
        val movie = currentSong as? Movie
        // All three conditions must hold: no player activity attached, the current content is a
        // local-provider Movie, and the player is playing; callback runs only when the activity is
        // started.
        if (get<PlaybackControl<*>>().activity == null && movie != null &&
            movie.media.isProviderLocal && player?.isPlaying == true
        ) {
            get<PlayerNavigation>().startPlayerActivityAsPipIfAvailable(context, movie)
            callback()
        }
    }

    companion object {
        /**
         * Seek back and forward step, in milliseconds: 15000 is 15 seconds.
         */
        private const val SEEK_DEFAULT_MS = 15000L
        const val PLAYBACK_NOTIFICATION_ID = 500
        private const val LOG_TAG = "PlaybackService"
    }
}
