/*
 * Runs one ExoPlayer inside a bound Android service and plays either a single stream or an ordered
 * queue of songs, with a media notification and media session alongside. Clients bind through
 * LocalBinder, attach a view and control with bindPlayer, then start content with loadSong,
 * prepareMedia or sendSongList; each one sets the player's sources, rebuilds the notification and
 * reports play analytics. Player callbacks keep currentIndex and song in step with the player's
 * window and push the current song to the presenter. The notification drives the service's
 * lifetime: posting it puts the service in the foreground, and cancelling it releases the player
 * and stops the service.
 */
package com.telsano.sydaro.audioplayer

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.C.WAKE_MODE_NETWORK
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.telsano.sydaro.R
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.extension.logException
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.podcast.PodcastContract
import com.telsano.sydaro.podcast.PodcastNotificationAdapter
import com.telsano.sydaro.util.addPodcastFragments
import com.telsano.sydaro.util.launchSilent
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.removePlayerViews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class AudioPlayerService: Service(), Player.Listener, PlayerNotificationManager.NotificationListener, KoinComponent {

    /**
     * Serves as the notification channel id, the media session tag and, before Android N, the tag
     * used to cancel the notification in release().
     */
    private val channelId: String = "PLAYBACK_SERVICE"
    private val notificationId: Int = 500

    private val analyticsManager: AnalyticsManager by inject()
    private val playbackControl: PlaybackControl<*> by inject()
    val userRepository: UserRepository by inject()

    /**
     * Holds the playWhenReady value captured when the phone starts ringing, so
     * togglePlaybackByPhoneState can restore it afterwards.
     */
    private var suspendedState = false
    /**
     * A rendezvous channel: each send suspends until a receiver takes the value, which is why
     * every send happens inside a launched coroutine.
     */
    val playerStateProducer = Channel<Boolean>()

    /**
     * Created in onCreate; any call that touches it before then throws.
     */
    lateinit var player: SimpleExoPlayer

    /**
     * Index into songList of the song shown to the user; after sendSongList it matches the
     * player's window index.
     */
    var currentIndex = 0
    var currentState = 0

    var song: Song? = null
    var channel = com.telsano.sydaro.domain.model.Channel()
    var songList: MutableList<Song> = mutableListOf()

    var manager: PlayerNotificationManager? = null
    var mMediaSession: MediaSessionCompat? = null
    /**
     * True only while notification() detaches the old manager, so onNotificationCancelled ignores
     * the cancel this triggers instead of tearing the service down.
     */
    private var replacingManager = false

    var activity: FragmentActivity? = null

    val presenterPlayer = AudioPlayerServicePresenter()

    /**
     * Attaches the control view to this service's player and registers the view with the
     * presenter; unbindPlayer undoes both.
     */
    fun bindPlayer(view : PodcastContract.AudioPlayerView, playerControl: PlayerControlView) {
        playerControl.player = player
        presenterPlayer.bindView(view)
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
        presenterPlayer.transferLoading(isLoading)
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
        // The first branch follows a seek to another item by syncing currentIndex and the shown
        // song with the player's window.
        when {
            Player.DISCONTINUITY_REASON_SEEK == reason && currentIndex != player.currentWindowIndex -> {
                currentIndex = player.currentWindowIndex
                songList.getOrNull(currentIndex)?.let {
                    song = it
                    presenterPlayer.updateView(it)
                }
            }
            // Because && binds tighter than ||, any plain seek matches here, and only
            // SEEK_ADJUSTMENT also needs currentIndex < songList.size; a seek within the same item
            // re-publishes songList[currentIndex].
            Player.DISCONTINUITY_REASON_SEEK == reason ||
            Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT == reason && currentIndex < songList.size
                    -> {
                if (songList.size > 0) {
                    launchUiSilent {
                        song = songList[currentIndex]
                        song?.let { presenterPlayer.updateView(it) }
                    }
                }
            }
            // Other reasons, such as an automatic move to the next item, take the player's new
            // window: with 3 songs and a move from 0 to 1, currentIndex becomes 1 and song becomes
            // songList[1].
            currentIndex < songList.size && songList.isNotEmpty() -> {
                currentIndex = player.currentWindowIndex
                song = songList[currentIndex]
                song?.let { presenterPlayer.updateView(it) }
            }
        }
    }

    /**
     * An empty input returns without changing any state. An index past the end of the presenter's
     * list falls back to 0: with 5 songs and index 7, playback starts at song 0.
     */
    suspend fun sendSongList(songs: List<Song>, index: Int, callback: () -> Unit) {
        if (songs.isEmpty())
            return

        val list = presenterPlayer.sendSongList(songs, applicationContext).toMutableList()
        val parsedIndex = if (index < list.size) index else 0
        val playIndex = list[parsedIndex]

        currentIndex = parsedIndex
        song = playIndex
        songList = list

        val mediaSources = mutableListOf<MediaSource>()

        withContext(Dispatchers.Main) {
            list.forEach { item ->
                mediaSources += toMediaSource(item, false, true)
            }
            player.setWakeMode(WAKE_MODE_NETWORK)
            // Only the chosen item is set before prepare and onPlay, so it can start before the
            // rest of the queue is added.
            player.setMediaSource(mediaSources[parsedIndex])
            player.setForegroundMode(true)
            player.prepare()

            presenterPlayer.updateView(playIndex)
            notification()

            onPlay(playIndex)

            // The selected source is already set; insert the others around it
            mediaSources.forEachIndexed { i, source ->
                if (i != parsedIndex) {
                    // Indices are inserted in ascending order, so the window order ends up equal
                    // to the list order: with parsedIndex 2 of 4, [s2] becomes [s0,s2], then
                    // [s0,s1,s2], then [s0,s1,s2,s3].
                    player.addMediaSource(i, source)
                }
            }
        }

        // The callback runs on Main about two seconds after the whole queue has been handed to the
        // player.
        delay(2000)

        withContext(Dispatchers.Main) {
            callback()
        }
    }

    suspend fun playerFavorite(type: String) {
        song?.let { presenterPlayer.favoritePodcast(it, type) }
    }

    fun unbindPlayer(view: PodcastContract.AudioPlayerView, playerControl: PlayerControlView) {
        playerControl.player = null
        presenterPlayer.unbindView(view)
    }

    /**
     * Looks the song up by pid in a coroutine and then prepares it as a single stream. Ids that
     * start with "MOV" clear the presenter's loading state right away.
     */
    fun loadSong(pid: String, verifyLocation: Boolean = true) {

        playbackControl.releasePlaybackServiceAndFinishActivity()
        activity?.addPodcastFragments()

        if (pid.startsWith("MOV")) {
            onLoadingChanged(false)
        }

        launchSilent {
            val search = presenterPlayer.searchSong(pid, verifyLocation)
            prepareMedia(search)
            song = search
        }
    }

    /**
     * Sets the song and prepares it at once with an explicit playWhenReady, skipping the lookup.
     */
    fun loadSong(song: Song, playWhenReady: Boolean = true) {
        playbackControl.releasePlaybackServiceAndFinishActivity()
        this.song = song
        prepareMedia(song, playWhenReady)
        activity?.addPodcastFragments(true)
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        currentState = state
    }

    /**
     * Re-publishes the current song whenever the timeline changes, for example while sendSongList
     * adds the rest of the queue.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        song?.let { presenterPlayer.updateView(it) }
    }

    override fun onCreate() {
        super.onCreate()
        // Built once per service instance and registered with this service as its listener, so
        // every Player.Listener callback here comes from this player.
        player = SimpleExoPlayer.Builder(applicationContext).build().apply {
            addListener(this@AudioPlayerService)
            setForegroundMode(true)
        }
    }

    /**
     * Builds a progressive source from song.media.source. retry sets a load error policy with a
     * minimum retry count of 10 (single streams), and constantBitRate turns on constant-bitrate
     * seeking (queue items).
     */
    private fun toMediaSource(song: Song, retry: Boolean, constantBitRate: Boolean): MediaSource {
        val dsf = DefaultDataSourceFactory(
            applicationContext, Util.getUserAgent(applicationContext, "Sydaro")
        )
        val extractor = DefaultExtractorsFactory().also { extractor ->
            if (constantBitRate)
                extractor.setConstantBitrateSeekingEnabled(true)
        }
        val source = ProgressiveMediaSource.Factory(dsf, extractor).also { source ->
            if (retry)
                source.setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(10))
        }

        return source.createMediaSource(MediaItem.fromUri(Uri.parse(song.media.source)))
    }

    /**
     * Single-stream playback. songList is cleared so the discontinuity handlers and notification()
     * do not index into an old queue. A null playWhenReady leaves the player's current flag
     * unchanged, and any setup exception shows a toast.
     */
    fun prepareMedia(song: Song, playWhenReady: Boolean? = null ) {
        this.song = song
        songList.clear()

        launchUiSilent {
            try {
                player.setWakeMode(WAKE_MODE_NETWORK)
                player.setMediaSource(toMediaSource(song, true, false))
                player.setForegroundMode(true)
                player.prepare()
                notification()
                onPlay(song)
                playWhenReady?.let { player.playWhenReady = it }
            } catch (error: Exception) {
                Toast.makeText(MyApplication.applicationContext, "Não foi possível iniciar a rádio.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Exceptions from the seek or from songList[index] are logged, and currentIndex keeps the new
     * value either way.
     */
    fun seekPlayer(index : Int) {
        currentIndex = index
        try {
            player.seekTo(currentIndex, 0)
            song = songList[currentIndex]
            onPlay(song)
        } catch (e: Throwable) {
            e.logException("AudioPlayerService.seekPlayer")
        }
    }

    /**
     * Reports the play with the channel field, which stays default-constructed unless a caller
     * assigns it.
     */
    private fun onPlay (song: Song?) {
        Timber.tag("AudioPlaybackService").d("onPlay: song=$song")

        playbackControl.releasePlaybackServiceAndFinishActivity()

        song?.let { analyticsManager.audienceOnPlayAudio(channel, it) }
    }

    /**
     * Flips playWhenReady based on the current isPlaying, then sends isPlaying as read straight
     * after the change.
     */
    fun playOrPause() {
        launchUiSilent {
            try {
                player.playWhenReady = !(player.isPlaying)
                playerStateProducer.send(player.isPlaying)
            }
            catch ( e: Throwable) {

            }
        }
    }

    fun play() {
        launchUiSilent {
            try {
                player.playWhenReady = true
                playerStateProducer.send(true)
            }
            catch ( e: Throwable) {

            }
        }
    }

    /**
     * The flag is set on the calling thread right away; only the state send is launched.
     */
    fun pause() {
        player.playWhenReady = false
        launchSilent {
            try {
                playerStateProducer.send(player.isPlaying)
            }
            catch ( e: Throwable) {

            }
        }
    }

    /**
     * Stops the player without releasing it, so it can be prepared again, and clears the queue,
     * the song and the activity's player views.
     */
    fun detachPlayer() {
        try {
            player.stop()
            songList.clear()
            song = null
            activity?.removePlayerViews()
        }
        catch ( e: Throwable) {

        }
    }

    /**
     * Builds a new notification manager on each call, with an adapter that holds the current song
     * and songList. When a queue exists but song is null, it takes the song at the player's
     * current window; when song is still null, no notification is built.
     */
    fun notification() {

        launchUiSilent {

            if (songList.size > 0 && song == null) {
                song = songList[player.currentWindowIndex]
            }

            song?.let {
                replacingManager = true
                manager?.setPlayer(null)
                replacingManager = false
                manager = PlayerNotificationManager.Builder(
                    applicationContext,
                    notificationId,
                    channelId,
                    PodcastNotificationAdapter(it, songList)
                )
                    .setChannelNameResourceId(R.string.notification_name)
                    .setNotificationListener(this@AudioPlayerService).build().apply {

                        // The session connector mirrors the player's state to media buttons and
                        // system controls. The session is kept so release() can free it and later
                        // calls reuse it.
                        val session = mMediaSession ?: MediaSessionCompat(applicationContext, channelId).apply {

                            // An active session is what lets the system send media button and
                            // transport events to it.
                            isActive = true

                            MediaSessionConnector(this@apply).apply {
                                setPlayer(player)
                            }

                        }
                        // Stored so later rebuilds reuse this session rather than creating another
                        // connector.
                        mMediaSession = session

                        setUseNextAction(true)
                        setUsePreviousAction(true)
                        setMediaSessionToken(session.sessionToken)
                        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        setUseChronometer(false)
                        setUseStopAction(true)
                        setColor(ContextCompat.getColor(applicationContext, R.color.token_edit_text_bg_color))
                        setColorized(true)
                        setSmallIcon(R.drawable.ic_sydaro_logo)
                        setPlayer(player)
                    }
            }
        }
    }

    /**
     * Each posted notification is used to (re)enter the foreground; failures are logged and do not
     * stop playback.
     */
    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {
        try {
            startForeground(notificationId, notification)
        }
        catch (e: Throwable) {
            e.logException("AudioPlaybackService-onNotificationPosted")
        }
    }

    /**
     * A user dismissal or the stop action releases the session and player, clears the state and
     * stops the service. After this the player is released and cannot play again.
     */
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        if (replacingManager) return

        try {
            release()
            detachPlayer()
            stopSelf()
        }
        catch (e: Throwable) {
            e.logException("AudioPlaybackService-onNotificationPosted")
        }
    }

    /**
     * Re-prepares the current sources and keeps playWhenReady as it was.
     */
    override fun onPlayerError(error: PlaybackException) {
        player.prepare()
    }

    /**
     * If playback was on when the phone rang, suspendedState is true and playback resumes
     * afterwards; if it was paused, it stays paused.
     */
    fun togglePlaybackByPhoneState(phoneRinging: Boolean) {
        if (phoneRinging) {
            suspendedState = player.playWhenReady
            pause()
        } else {
            player.playWhenReady = suspendedState
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * Gives clients in the same process a direct reference to this service.
     */
    inner class LocalBinder: Binder() {

        fun getService(): AudioPlayerService = this@AudioPlayerService
    }

    /**
     * Initialised when the service is constructed, so it exists before any onBind call.
     */
    private val binder = LocalBinder()

    override fun onDestroy() {
        Timber.tag("AudioPlaybackService").d("AudioPlaybackService-onDestroy")
        release()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.tag("AudioPlaybackService").d("AudioPlaybackService-onTaskRemoved")
        release()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * The session is released before the player. The player's release has its own try so that
     * clearing mMediaSession and removing the notification still happen if it throws. On N and
     * above, stopForeground removes the notification; on older versions it is cancelled by
     * channelId and notificationId.
     */
    fun release() {
        try {
            mMediaSession?.run {
                release()
            }

            try {
                player.release()
            } catch (e: Throwable) { }

            mMediaSession = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android N and up
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            } else {
                // older than Android N
                NotificationManagerCompat.from(applicationContext).cancel(channelId, notificationId)
            }
        }
        catch (e: Throwable) {
            e.logException("AudioPlaybackService-releaseService")
        }
    }
}
