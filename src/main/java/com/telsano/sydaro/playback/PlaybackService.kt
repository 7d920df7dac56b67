/*
 * Bound service that owns one ExoPlayer, its IMA ads loader and a media session, and keeps
 * playback in the foreground through a player notification. A client first calls preparePlayer to
 * get a player for a Media, then prepareMedia to load its source, ad tag and bookmark into that
 * player. Once the notification manager posts, the service calls startForeground. Cancelling the
 * notification, removing the task or destroying the service all run release, which frees the
 * player, loader and session and clears currentMedia, so the next preparePlayer builds everything
 * again.
 */
package com.telsano.sydaro.playback

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.extension.logException
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import timber.log.Timber

class PlaybackService : Service(), KoinComponent, PlayerNotificationManager.NotificationListener {
    /**
     * Lets an in-process client that binds through onBind reach the service instance directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): PlaybackService = this@PlaybackService
    }

    private val binder = LocalBinder()
    private val playbackControl: PlaybackControl<*> by inject()
    private val playerNavigation: PlayerNavigation by inject()

    private var adsLoader: ImaAdsLoader? = null
    private var exoPlayer: ExoPlayer? = null
    private var mediaSession: MediaSessionCompat? = null
    private val channelId = "PLAYBACK_SERVICE"
    private val notificationId = 500

    var currentPlayingMovie: Movie? = null
    var currentMedia: Media? = null
        private set

    /**
     * Set by prepareMedia. release invokes it only when sendState is true, then resets it to a
     * no-op.
     */
    private var playbackStateCallback: () -> Unit = {}

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        Timber.tag("PlaybackService").d("PlaybackService-onDestroy")
        release()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.tag("PlaybackService").d("PlaybackService-onTaskRemoved")
        release()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Called by the PlayerNotificationManager each time it posts, so every post passes its
     * notification to startForeground; any exception is logged rather than thrown.
     */
    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {
        runCatching {
            startForeground(notificationId, notification)
        }.onFailure {
            it.logException("PlaybackService-onNotificationPosted")
        }
    }

    /**
     * Cancelling the notification tears playback down with sendState = true, so the stored state
     * callback runs.
     */
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        release(true)
    }

    fun prepareMedia(
        exoPlayer: ExoPlayer,
        media: Media,
        onPlaybackStateChanged: () -> Unit,
        onSameMedia: (playWhenReady: Boolean) -> Unit
    ) {
        playbackStateCallback = onPlaybackStateChanged
        // Same pid means this media is already loaded: nothing is reloaded, and the caller only
        // learns whether the player is currently playing.
        if (currentMedia?.pid == media.pid) {
            onSameMedia(exoPlayer.isPlaying)
        } else {
            // Set before loading, so a later preparePlayer with the same pid returns this player
            // instead of building a new one.
            currentMedia = media
            Timber.tag("PlayerScreen").d("load source: ${media.source}")
            val uri: Uri = Uri.parse(media.source)
            val mediaItem = MediaItem.Builder().setUri(uri)
            // With an ad tag URL, the item gets an ads configuration, which the ads loader
            // attached in preparePlayer serves.
            media.adUrl?.let { adUrl ->
                Timber.tag("PlayerScreen").d("load adUrl: $adUrl")
                mediaItem.setAdsConfiguration(
                    MediaItem.AdsConfiguration.Builder(Uri.parse(adUrl)).build()
                )
            }
            // A null bookmark starts at 0 and a bookmark of 90 starts at 90000 ms; after prepare,
            // playback begins once ready because preparePlayer set playWhenReady.
            exoPlayer.run {
                // bookmark is in seconds, the start position in milliseconds
                setMediaItem(
                    mediaItem.build(),
                    (media.bookmark ?: 0) * 1000
                )
                prepare()
            }
        }
    }

    fun preparePlayer(
        media: Media,
        playerView: StyledPlayerView
    ): ExoPlayer {
        // The existing player is returned only when it exists and currentMedia has the same pid;
        // otherwise a new player is built and the old one released.
        exoPlayer?.run {
            if (currentMedia?.pid == media.pid) {
                Timber.tag("PlaybackService").d("preparePlayer: return exoPlayer")
                return this
            }
        }
        Timber.tag("PlaybackService").d("preparePlayer")

        // Reuses the loader unless release or releaseAdsLoader cleared it.
        val lAdsLoader = adsLoader ?: ImaAdsLoader.Builder(this).build()
        // Seek steps are 15 s in both directions, and local ad insertion uses the loader and the
        // given view.
        val player = ExoPlayer.Builder(this)
            .setSeekBackIncrementMs(15000)
            .setSeekForwardIncrementMs(15000)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(this)
                    .setLocalAdInsertionComponents(
                        { lAdsLoader },
                        { playerView }
                    )
                    .setDataSourceFactory(
                        DefaultHttpDataSource.Factory().apply {
                            // Tokens become a Cookie header on every HTTP request of this player;
                            // they are fixed when the factory is built, so changing them needs a
                            // new player.
                            media.tokens?.let { tokens ->
                                Timber.tag("PlayerScreen").d("load cookies")
                                setDefaultRequestProperties(
                                    hashMapOf<String, String>().apply {
                                        this["Cookie"] = tokens
                                    }
                                )
                            }
                        }
                    )
            )
            .build()

        // The old player is released only after the new one is built; currentMedia keeps its value
        // until prepareMedia sets it.
        exoPlayer?.release()
        exoPlayer = player
        adsLoader = lAdsLoader
        player.playWhenReady = true
        // Attaches the loader to the new player so it can insert ads.
        lAdsLoader.setPlayer(player)

        // notification
        notification(
            exoPlayer = player,
            media = media
        )

        return player
    }

    /**
     * Session, loader and player are released before the callback runs, then all fields are
     * cleared. Everything sits in one runCatching, so an exception in any step skips the remaining
     * steps and is only logged.
     */
    fun release(sendState: Boolean = false) {
        runCatching {
            Timber.tag("PlaybackService").d("release: sendState=$sendState")
            mediaSession?.release()

            adsLoader?.release()
            adsLoader?.setPlayer(null)

            exoPlayer?.release()

            if (sendState) playbackStateCallback()

            mediaSession = null
            adsLoader = null
            exoPlayer = null
            currentMedia = null
            playbackStateCallback = {}

            // On API 24 and later, the int overload of stopForeground is used; below that, the
            // notification is cancelled by channelId as tag and notificationId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(1)
            } else {
                NotificationManagerCompat
                    .from(applicationContext)
                    .cancel(channelId, notificationId)
            }
        }.onFailure {
            it.logException("PlaybackService-releaseService")
        }
    }

    /**
     * Like release(), the field is cleared, so preparePlayer builds a new loader.
     */
    fun releaseAdsLoader() {
        Timber.tag("PlaybackService").d("releaseAdsLoader")
        adsLoader?.release()
        adsLoader?.setPlayer(null)
        adsLoader = null
    }

    /**
     * currentPlayingMovie is read once, so the null check and the navigation call use the same
     * value; the callback runs only when the activity is started.
     */
    fun startPlayerActivityAsPipIfAvailable(callback: () -> Unit) {
        Timber.tag("PlaybackService").d("startPlayerActivityAsPipIfAvailable")
        val movie = currentPlayingMovie
        // only when no player activity is shown and local content is playing
        if (
            playbackControl.activity == null
            && currentMedia?.isProviderLocal == true
            && exoPlayer?.isPlaying == true
            && movie != null
        ) {
            Timber.tag("PlaybackService").d("playerNavigation.startPlayerActivityAsPipIfAvailable")
            playerNavigation.startPlayerActivityAsPipIfAvailable(this, movie)
            callback()
        }
    }

    /**
     * Called once for each new player from preparePlayer. It creates a fresh session, links the
     * session to the player, and builds a notification manager for the media.
     */
    private fun notification(
        exoPlayer: ExoPlayer,
        media: Media
    ) {
        // A new session is made per player; the session from a previous player is released
        // here first.
        this.mediaSession?.release()
        MediaSessionCompat(applicationContext, channelId).also { mediaSession ->
            mediaSession.isActive = true
            // The connector links the session to the player, so media-session commands such as
            // play or pause reach the player.
            MediaSessionConnector(mediaSession).setPlayer(exoPlayer)
            this.mediaSession = mediaSession
        }
        PlayerNotificationManager.Builder(
            applicationContext,
            notificationId,
            channelId
        )
            .setChannelNameResourceId(R.string.notification_name)
            .setNotificationListener(this)
            .setMediaDescriptionAdapter(PlaybackServiceNotificationAdapter(media))
            .build()
            .apply {
                setUseNextAction(false)
                setUsePreviousAction(false)
                // live streams cannot be seeked
                val showSeekButtons = !media.isLive
                setUseFastForwardAction(showSeekButtons)
                setUseRewindAction(showSeekButtons)
                setUseChronometer(false)
                setUsePlayPauseActions(true)
                setUseStopAction(true)
                // Refers to the service field assigned just above, not to the lambda parameter.
                setMediaSessionToken(mediaSession!!.sessionToken)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setColor(ContextCompat.getColor(applicationContext, R.color.token_edit_text_bg_color))
                setColorized(true)
                setSmallIcon(R.drawable.ic_sydaro_logo)
                // Attaching the player makes the manager start posting notifications, which leads
                // to onNotificationPosted and startForeground.
                setPlayer(exoPlayer)
            }
    }
}
