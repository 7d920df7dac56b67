/*
 * Implements AppTheme as the bridge between UI callers and the playback service registered on
 * DateFactory. Every method that needs the service looks it up again and casts it to
 * PlaybackServiceImpl. Starting a channel or a song list asks the service for an ExoPlayer, wraps
 * it in an ExoPlayerAdapter, announces it to the service's listeners and logs a watch event for
 * songs. When readiness is lost, or the service stops while a movie is current, the held player is
 * replaced by a NullPlayer and the service is released. playerHolder gates these paths: while it
 * is set, the release and ad-binding steps are skipped, except that setReady(false) still
 * releases.
 */
package app.playback

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.analytics.ContentType3
import app.analytics.EventType
import app.core.DateFactory
import app.diagnostics.LogFacade
import app.logging.LogWriter
import helpers.ContentTypeMapper
import app.model.Channel
import app.model.Media
import app.model.Movie
import app.model.Song
import app.model.VideoSource
import app.player3.AdsHolder
import app.player3.ApiResponse
import app.player3.AppTheme
import app.player3.PlaybackCallbacks
import app.player3.PlaybackListener
import app.player3.PlayerApi
import app.util.AppUtils
import navigation.NavigationHooks
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.player.playback.PlaybackServiceImpl

class PlaybackController : AppTheme {
    /**
     * Read by setReady, bindAds, onServiceStopped and getHolder; this class never assigns it.
     */
    @JvmField
    var playerHolder: AdsHolder? = null

    /**
     * Holds an ExoPlayerAdapter after attachPlayer, a NullPlayer after a release path, and null
     * before either.
     */
    @JvmField
    var player: PlayerApi? = null

    @JvmField
    var initialized = false

    companion object {
        /**
         * Returns null when DateFactory has no playback service, so every caller must handle a
         * missing service.
         */
        fun currentService(): PlaybackCallbacks? {
            val dateFactory = DateFactory.getInstance()
            val service = dateFactory.playbackService
            if (service != null) {
                return service
            }
            return null
        }
    }

    override fun getCurrentItem(): ApiResponse? {
        val service = currentService()
        val currentSong = if (service != null) (service as PlaybackServiceImpl).currentSong else null
        return currentSong
    }

    override fun setCallback(callback: () -> Unit) {
        val service = currentService()
        if (service != null) (service as PlaybackServiceImpl).cleanupCallback = callback
    }

    override fun getUserAgent(activity: MainActivity): String {
        return Util.getUserAgent(activity, activity.getString(2131820577))
    }

    /**
     * Starts the channel at index 0 with a one-song list. It returns false if there is no service
     * or the service yields no player, and in that case the current player is left untouched.
     */
    override fun playChannelSong(channel: Channel, song: Song): Boolean {
        val service = currentService()
        if (service != null) {
            val startPlayback = (service as PlaybackServiceImpl).startPlayback(
                channel,
                0,
                AppUtils.singletonListOf(song)
            )
            if (startPlayback != null) {
                attachPlayer(startPlayback, service)
                logSongPlayback(channel, song)
                return true
            }
        }
        return false
    }

    override fun removeListener(listener: PlaybackListener) {
        val it = currentService()
        if (it != null) {
            (it as PlaybackServiceImpl).listeners.remove(listener)
        }
    }

    override fun addListener(listener: PlaybackListener) {
        val it = currentService()
        if (it != null) {
            (it as PlaybackServiceImpl).listeners.add(listener)
        }
    }

    override fun getPlayer(): PlayerApi? {
        return player
    }

    override fun getCurrentChannel(): Channel? {
        val service = currentService()
        val currentChannel = if (service != null) (service as PlaybackServiceImpl).channel else null
        return currentChannel
    }

    /**
     * Being ready with a holder present does nothing. Otherwise the player becomes a NullPlayer
     * and the service is released, which also happens when ready is true but no holder is set.
     */
    override fun setReady(ready: Boolean) {
        if (!ready || playerHolder == null) {
            player = NullPlayer(1)
            val service = currentService()
            if (service != null) (service as PlaybackServiceImpl).releaseService(false)
        }
    }

    override fun bindAds(activity: MainActivity, onOpened: () -> Unit) {
        val it = currentService()
        if (it != null && playerHolder == null) {
            val serviceImpl = it as PlaybackServiceImpl
            val logger = LogFacade.logger
            logger.tag("PlaybackService")
            LogWriter.log()
            // The ads loader is released and detached from its player before any navigation, and
            // only while this controller has no holder.
            val adsLoader = serviceImpl.adsLoader
            if (adsLoader != null) {
                adsLoader.release()
            }
            val releasedAdsLoader = serviceImpl.adsLoader
            if (releasedAdsLoader != null) {
                releasedAdsLoader.setPlayer(null)
            }
            logger.tag("PlaybackService")
            LogWriter.log()
            val currentItem = serviceImpl.currentSong
            // The holder checked here belongs to the PlaybackController taken from
            // mediaSessionLazy, which need not be this instance.
            if ((serviceImpl.mediaSessionLazy.value as PlaybackController).playerHolder == null &&
                currentItem is Movie
            ) {
                val movie = currentItem
                // Only a local-source movie reopens its detail screen; onOpened runs right after
                // that navigation is requested.
                if (movie.media.provider == VideoSource.LOCAL) {
                    logger.tag("PlaybackService")
                    LogWriter.log()
                    val navigation =
                        serviceImpl.koinLazy.value as NavigationHooks
                    navigation.openMovieDetail(activity, movie)
                    onOpened.invoke()
                }
            }
        }
    }

    override fun playChannelList(channel: Channel, startIndex: Int, list: List<*>?): Boolean {
        val it = currentService()
        if (it != null) {
            val serviceImpl = it as PlaybackServiceImpl
            val player = serviceImpl.startPlayback(channel, startIndex, list)
            if (player != null) {
                attachPlayer(player, it)
                // The service's current item after startPlayback decides the logging: only a Song
                // is logged, under the channel passed in.
                val song = when (val currentSong = serviceImpl.currentSong) {
                    is Song -> currentSong
                    else -> null
                }
                if (song != null) {
                    logSongPlayback(channel, song)
                }
                return true
            }
        }
        return false
    }

    override fun onServiceStopped() {
        val currentItem = getCurrentItem()
        // Only a current movie with no holder triggers the release; stopping during song playback
        // keeps the current player.
        if (currentItem is Movie && playerHolder == null) {
            player = NullPlayer(3)
            val service = currentService()
            if (service != null) (service as PlaybackServiceImpl).releaseService(false)
        }
    }

    override fun getHolder(): AdsHolder? {
        return playerHolder
    }

    /**
     * True only for a live, local-source movie whose media equals the given one; any other current
     * item, or none, gives false.
     */
    fun isPlayingMedia(media: Media): Boolean {
        val currentItem = getCurrentItem()
        return currentItem is Movie &&
                currentItem.media.provider == VideoSource.LOCAL &&
                currentItem.media.isLive &&
                currentItem.media == media
    }

    fun logSongPlayback(channel: Channel, song: Song) {
        val logger = LogFacade.logger
        logger.tag("PlaybackService")
        song.toString()
        LogWriter.log()
        val contentType = ContentTypeMapper.toVideoContentType(song)
        // For audio on demand, the event carries the channel's id and title and that content type;
        // for any other type it carries the song's id and title and is reported as LIVE_AUDIO. The
        // song's pid, external id and title are sent in both cases.
        val isAudioOnDemand = contentType == ContentType3.AUDIO_ON_DEMAND
        AnalyticsManager.sendEvent(
            AnalyticsEvent(
                eventType = EventType.WATCH,
                id = if (isAudioOnDemand) channel.pid else song.pid,
                title = if (isAudioOnDemand) channel.title else song.title,
                contentType = if (isAudioOnDemand) contentType else ContentType3.LIVE_AUDIO,
                category = song.categoryName,
                pid = song.pid,
                externalId = song.externalId,
                songTitle = song.title,
                source = ContentTypeMapper.toVideoSource(song.media)
            )
        )
    }

    fun attachPlayer(
        player: ExoPlayer,
        playbackCallbacks: PlaybackCallbacks
    ) {
        val adapter = ExoPlayerAdapter(player, playbackCallbacks, this)
        // Iterating a copy means a listener that adds or removes listeners inside onPlayerChanged
        // does not disturb the loop.
        val list = (playbackCallbacks as PlaybackServiceImpl).listeners.toMutableList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PlaybackListener).onPlayerChanged(adapter)
        }
        // The adapter is stored only after every listener is notified, so a listener that calls
        // getPlayer inside onPlayerChanged still sees the previous player.
        this.player = adapter
    }
}
