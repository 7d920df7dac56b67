/*
 * Drives one player view. It checks the user's rights to the content, picks one of four
 * provider-specific VideoPlayer instances from state.media.provider, mounts that player's view in
 * playerContainer, and sends both UI clicks and player events through the single onEvent lambda.
 * Control runs from loadContent, which waits for the resumed lifecycle, to renderState, then
 * setVideoPlayer, which binds a VideoCollector so activePlayer's events reach onEvent. The methods
 * share the mutable state, content, activePlayer and loadJob fields. binding must be assigned
 * before any UI method runs. The instance registers itself as a lifecycle observer on creation and
 * unregisters in onStop.
 */
package app.player2

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import app.R
import app.analytics.Analytics2
import app.auth.CrashReporter
import app.cache.CacheStore
import app.databinding.PlayerBinding
import app.di2.KoinHolder
import app.helper.ResultHelper
import app.log.Dimension
import app.model.ContentItem
import app.model.ImageType
import app.model.Movie
import app.model.Song
import app.model.VideoSource
import app.pip.PipHelper
import app.playback.PlaybackController
import app.playback.PlayerStateUtils
import app.player.EmptyVideoPlayer
import app.player.PlayerCallbacks
import app.player.PlayerError2
import app.player.PlayerQualifiers
import app.player.VideoPlayer
import app.ui2.VideoCollector
import app.ui2.getHeightFor16by9
import app.ui2.launchDelayed
import app.ui2.loadImage
import app.ui2.onSeekBarChange
import app.ui2.setDrawable
import app.util.formatDurationOr
import app.view.onClick
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * Adds itself to owner's lifecycle at construction. owner is also passed to every player it
 * resolves from Koin, and scope runs all of its UI coroutines.
 */
class PlayerScreen(
    private val activity: FragmentActivity,
    private var content: ContentItem,
    private val owner: LifecycleOwner,
    private val scope: LifecycleCoroutineScope,
    private val listener: PlayerCallbacks,
) : PlayerLayout(activity), DefaultLifecycleObserver, KoinComponent {
    companion object {
        /**
         * Used as the seek position when the seek bar's stop callback supplies null.
         */
        const val UNSET = 0
    }

    /**
     * Lateinit, so any method that touches the views before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerBinding

    /**
     * Replaced on each setVideoPlayer call after the old job is cancelled, so only the current
     * activePlayer's events reach onEvent.
     */
    private var videoCollector: VideoCollector? = null

    /**
     * Resolved on first use through the Koin instance returned by getKoin below.
     */
    private val playbackControl: PlaybackController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * True while the user drags the seek bar. hideOverlay(false) then leaves the overlay up until
     * the drag ends.
     */
    private var keepOverlay: Boolean = false
    private var isActive: Boolean = false

    /**
     * A back handler supplied by the listener wins. Without one, the current content reloads with
     * autoplay, but only when the controller holds no player.
     */
    private fun handleBack() {
        val back = listener.backHandler()
        if (back != null) {
            back()
        } else if (playbackControl.getPlayerHolder() == null) {
            loadContent(content, isAutoPlay = true)
        }
    }

    /**
     * The Movie that every rendering and provider decision reads. Non-Movie content resets it to a
     * default Movie(), so provider checks then read that default's media.
     */
    private var state: Movie = Movie()

    init {
        // Paired with removeObserver in onStop, so lifecycle callbacks stop after the first stop.
        owner.lifecycle.addObserver(this)
    }

    private val userRepository: CacheStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val dailymotionVideoPlayer: VideoPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get(PlayerQualifiers.DAILYMOTION) { parametersOf(owner) }
    }
    private val exoVideoPlayer: VideoPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get(PlayerQualifiers.EXO) { parametersOf(owner) }
    }
    private val rumblePlayer: VideoPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get(PlayerQualifiers.RUMBLE) { parametersOf(owner) }
    }
    private val youtubeWebViewVideoPlayer: VideoPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get(PlayerQualifiers.YOUTUBE_WEBVIEW) { parametersOf(owner) }
    }

    /**
     * Holds the coroutine that collects player status while the overlay is visible. hideOverlay
     * and showOverlayIfIdle cancel it before it is replaced.
     */
    private var loadJob: Job = Job()

    /**
     * A no-op placeholder until setVideoPlayer assigns a real player, so early events have a
     * target.
     */
    private var activePlayer: VideoPlayer = EmptyVideoPlayer()
    /**
     * Set from OnCastStateChanged events. While true, togglePlayPause stops playback instead of
     * toggling it.
     */
    private var isCasting = false
    /**
     * Lets setRestrictedContentMessage hide the message view only when this class made it visible.
     */
    private var restrictedMessageShown = false

    /**
     * Makes every get() call in this class resolve from KoinHolder's container.
     */
    override fun getKoin(): Koin = KoinHolder.koin()

    /**
     * force ignores keepOverlay. Hiding also cancels loadJob, which ends status collection.
     */
    fun hideOverlay(force: Boolean) {
        if (force || !keepOverlay) {
            loadJob.cancel()
            binding.overlayContainer.isVisible = false
        }
    }

    fun showBanner() {
        // Swaps the player area for the static banner and its play button. updateOverlayForSource
        // reverses this.
        binding.playerContainer.isVisible = false
        binding.banner.isVisible = true
        binding.bannerPlay.isVisible = true
    }

    /**
     * Call once binding is set. The first setVideoPlayer call returns at once while state has no
     * media source. It only mounts a player when state already holds a source.
     */
    fun bindControls() {
        setVideoPlayer(null, false)

        binding.banner.loadImage(
            content.image.imageUrl(
                binding.banner.getHeightFor16by9(),
                ImageType.Background,
            )
        )

        binding.bannerPlay.onClick {
            onEvent(VideoPlayer.Event.OnAction(PlayerAction.PlayPause))
        }

        // The drag start pins the overlay. The drag end unpins it and seeks to the bar's value, or
        // to UNSET when that value is null.
        binding.progress.onSeekBarChange(
            onStartTrackingTouch = { keepOverlay = true },
            onStopTrackingTouch = {
                keepOverlay = false
                onEvent(
                    VideoPlayer.Event.OnAction(
                        PlayerAction.SeekTo(it ?: UNSET)
                    )
                )
            }
        )

        // A tap on the click layer over the player toggles the overlay.
        binding.overPlayer.setOnClickListener {
            showOverlayIfIdle()
        }

        binding.playPause.onClick {
            onEvent(VideoPlayer.Event.OnAction(PlayerAction.PlayPause))
        }

        binding.playPauseCenter.onClick {
            onEvent(VideoPlayer.Event.OnAction(PlayerAction.PlayPause))
        }
    }

    fun releaseRumble() {
        rumblePlayer.onDestroyView()
    }

    /**
     * For a Movie, a copy built from the rights check becomes both state and content. Other items
     * reset state. The loading view is shown at once and is hidden again only on the early-exit
     * and failure paths.
     */
    fun loadContent(
        content: ContentItem,
        isAutoPlay: Boolean
    ) {
        binding.loadingContainer.isVisible = true

        val actual = if (content is Movie) {
            val hasRights = ResultHelper.hasRights(
                repository = userRepository,
                restricted = content.isRestrictedContent,
                requiredTierIds = content.subscriptionTierIds
            )
            content.copy(isRestrictedContent = hasRights).also { state = it }
        } else {
            state = Movie()
            content
        }
        // Assigned before the launch so the when inside the coroutine sees the adjusted item
        // rather than the argument.
        this@PlayerScreen.content = actual

        // Does nothing until the owner is resumed. A Movie first goes through the country
        // resolver, whose callback may replace state, and is rendered only when block returns
        // false. A Song always renders with autoplay. Any other type renders nothing.
        scope.launchWhenResumed {
            runCatching {
                when (this@PlayerScreen.content) {
                    is Movie -> {
                        val resolver = MyCountryContentResolver(
                            movie = state,
                            userRepository = userRepository,
                            loginRequired = listener.loginRequired,
                            onContentNotAvailableInCountry =
                                listener.onContentNotAvailableInCountry
                        )
                        if (!resolver.block(scope) { movie ->
                                state = movie
                            }) {
                            renderState(isAutoPlay)
                        }
                    }

                    is Song -> {
                        renderState(isAutoPlay = true)
                    }
                }
            }.onFailure {
                binding.loadingContainer.isVisible = false
                listener.onError(PlayerError2.GENERIC)
                CrashReporter.logException(it)
                Dimension.logError("PlayerScreen LoadProgram", "Error loading program", it)
            }
        }
    }

    /**
     * Only empties playerContainer. It does not touch the Dailymotion player object itself, and it
     * has the same body as clearDailymotionContainer.
     */
    fun removeDailymotionPlayer() {
        runCatching {
            binding.playerContainer.removeAllViews()
        }.onFailure {
            Dimension.logError(
                "PlayerScreen removeDailymotionPlayer",
                "PlayerScreen removeDailymotionPlayer",
                it
            )
            listener.onError(PlayerError2.GENERIC)
        }
    }

    /**
     * Deactivates the ExoPlayer and Dailymotion players only. The finally block unregisters the
     * observer even when setActive throws, because the return in catch still runs finally.
     */
    override fun onStop(owner: LifecycleOwner) {
        try {
            exoVideoPlayer.setActive(false)
            dailymotionVideoPlayer.setActive(false)
        } catch (e: Exception) {
            return
        } finally {
            this@PlayerScreen.owner.lifecycle.removeObserver(this@PlayerScreen)
        }
    }

    fun clearDailymotionContainer() {
        runCatching {
            binding.playerContainer.removeAllViews()
        }.onFailure {
            Dimension.logError(
                "PlayerScreen removeDailymotionPlayer",
                "PlayerScreen removeDailymotionPlayer",
                it
            )
            listener.onError(PlayerError2.GENERIC)
        }
    }

    /**
     * Destroys the Rumble view before emptying the container. A failure in either step is logged
     * and reported as GENERIC.
     */
    fun removeRumblePlayer() {
        runCatching {
            rumblePlayer.onDestroyView()
            binding.playerContainer.removeAllViews()
        }.onFailure {
            Dimension.logError(
                "PlayerScreen removeRumblePlayer",
                "PlayerScreen removeRumblePlayer",
                it
            )
            listener.onError(PlayerError2.GENERIC)
        }
    }

    /**
     * Same order as removeRumblePlayer: destroy the YouTube web view, then clear the container.
     */
    fun removeYoutubeWebViewPlayer() {
        runCatching {
            youtubeWebViewVideoPlayer.onDestroyView()
            binding.playerContainer.removeAllViews()
        }.onFailure {
            Dimension.logError(
                "PlayerScreen removeYoutubeWebViewPlayer",
                "PlayerScreen removeYoutubeWebViewPlayer",
                it
            )
            listener.onError(PlayerError2.GENERIC)
        }
    }

    fun getRootView(): View = binding.root

    /**
     * Shares one button with setExitFullscreenButton. Each call replaces the icon and the click
     * action.
     */
    override fun setEnterFullscreenButton(onClick: () -> Unit) {
        binding.fullscreenButton.setDrawable(R.drawable.ic_fullscreen)
        binding.fullscreenButton.onClick(onClick)
        binding.fullscreenButton.isVisible = true
    }

    override fun setExitFullscreenButton(onClick: () -> Unit) {
        binding.fullscreenButton.setDrawable(R.drawable.ic_fullscreen_exit)
        binding.fullscreenButton.onClick(onClick)
        binding.fullscreenButton.isVisible = true
    }

    override fun setPipButton(onClick: () -> Unit) {
        // On devices without PiP support the button keeps whatever visibility it had.
        if (!PipHelper.isSupported(activity)) return
        binding.pipButton.onClick(onClick)
        binding.pipButton.isVisible = true
    }

    /**
     * Hides the view only after this method has shown it. Otherwise it just clears the flag.
     */
    override fun setRestrictedContentMessage(isRestricted: Boolean) {
        val view = binding.restrictedContent
        if (isRestricted) {
            view.apply {
                setContent(AdUnit.restrictedContentMessage)
                isVisible = true
            }
            restrictedMessageShown = true
        } else if (restrictedMessageShown) {
            view.isVisible = false
            restrictedMessageShown = false
        } else {
            restrictedMessageShown = false
        }
    }

    /**
     * The single dispatcher for seek-bar and button clicks, the collector's player events and the
     * overlay's status collection. Some event types are deliberately ignored.
     */
    private val onEvent: (VideoPlayer.Event) -> Unit = { e ->
        when (e) {
            is VideoPlayer.Event.OnAction -> when (e.action) {
                PlayerAction.PlayPause -> {
                    togglePlayPause()
                }

                is PlayerAction.SeekTo -> {
                    // The seek bar's Int value is widened to the Long position the player expects.
                    activePlayer.seekTo(position = e.action.position.toLong())
                }
            }

            is VideoPlayer.Event.OnActivePlayerChanged -> {}
            VideoPlayer.Event.OnBack -> {
                handleBack()
            }

            is VideoPlayer.Event.OnOverlayClick -> showOverlayIfIdle()
            is VideoPlayer.Event.OnPlaybackStateChanged -> {}
            is VideoPlayer.Event.OnPlayerError -> {
                listener.onError(PlayerError2.GENERIC)
            }

            is VideoPlayer.Event.OnPositionChanged -> {
                updateProgress(
                    progress = e.progress,
                    position = e.position,
                    duration = e.duration
                )
            }

            is VideoPlayer.Event.OnCastStateChanged -> {
                isCasting = e.isConnected
            }

            is VideoPlayer.Event.OnAutoPlayNext -> Unit
        }
    }

    /**
     * progress drives the seek bar. position and duration are formatted as text, with "00:00" as
     * the alternative value passed to formatDurationOr, and fed into the player_time_format
     * string.
     */
    fun updateProgress(progress: Int, position: Long, duration: Long) {
        // Live streams have no seekable timeline
        if (state.media.isLive) {
            return
        }
        binding.progress.progress = progress

        val values = listOf(
            formatDurationOr("00:00", position),
            formatDurationOr("00:00", duration)
        ).toTypedArray()
        binding.timeText.text = activity.getString(R.string.player_time_format, *values)
    }

    /**
     * Acts as a toggle. A visible overlay goes through hideOverlay(false), so it stays up during a
     * drag. A hidden overlay is shown only when no ad is playing, the controller is uninitialized,
     * state has a source, and the banner's play button is hidden.
     */
    private fun showOverlayIfIdle() {
        if (binding.overlayContainer.isVisible) {
            hideOverlay(false)
        } else if (
            activePlayer.isPlayingAd().not() &&
            playbackControl.initialized.not() &&
            state.media.source.isNotEmpty() &&
            binding.bannerPlay.isVisible.not()
        ) {
            listener.onPlaybackRequested()
            loadJob.cancel()
            // The bar and time are filled from the player's current values before the overlay
            // appears, so it never shows stale numbers.
            val p = activePlayer.position()
            val d = activePlayer.duration()
            updateProgress(
                progress = activePlayer.percent(),
                position = p,
                duration = d
            )
            binding.overlayContainer.isVisible = true
            // The previous collector was cancelled above. collectLatest forwards each status to
            // onEvent until hideOverlay cancels this job.
            loadJob =
                scope.launchWhenResumed {
                    activePlayer.status
                        .collectLatest { s ->
                            onEvent(
                                VideoPlayer.Event.OnPlaybackStateChanged(s)
                            )
                        }
                }
        }
    }

    /**
     * Returns without changes while state has no source. Otherwise it picks the player from
     * state.media.provider, tears down the other providers' views, creates the chosen view and
     * adds it as the container's only child. Failures are logged and reported as GENERIC. Example:
     * provider RUMBLE removes the Dailymotion and YouTube views, then mounts a Rumble view.
     */
    fun setVideoPlayer(
        content: Movie?,
        isAutoPlay: Boolean
    ) {
        if (state.media.source.isEmpty()) return

        if (state.media.provider == VideoSource.DAILY_MOTION) {
            clearDailymotionContainer()
            removeRumblePlayer()
            removeYoutubeWebViewPlayer()
            activePlayer = dailymotionVideoPlayer
            runCatching {
                binding.playerContainer.apply {
                    val view = dailymotionVideoPlayer.createView(
                        context = context,
                        content = content,
                        isAutoPlay = isAutoPlay,
                    )
                    removeAllViews()
                    addView(view)
                }
            }.onFailure { e ->
                Dimension.logError(
                    operation = "PlayerScreen setupDailymotionPlayer",
                    message = "PlayerScreen setupDailymotionPlayer",
                    e = e
                )
                listener.onError(PlayerError2.GENERIC)
            }
        } else if (state.media.provider == VideoSource.RUMBLE) {
            removeDailymotionPlayer()
            clearDailymotionContainer()
            removeYoutubeWebViewPlayer()
            activePlayer = rumblePlayer
            runCatching {
                binding.playerContainer.isVisible = true
                binding.playerContainer.apply {
                    // Rumble and ExoPlayer views are always created with null content and autoplay
                    // off. Only Dailymotion and YouTube receive the caller's content and
                    // isAutoPlay.
                    val view = rumblePlayer.createView(
                        context = context,
                        content = null,
                        isAutoPlay = false,
                    )
                    removeAllViews()
                    addView(view)
                }
            }.onFailure { e ->
                Dimension.logError(
                    operation = "PlayerScreen setupRumblePlayer",
                    message = "PlayerScreen setupRumblePlayer",
                    e = e
                )
                listener.onError(PlayerError2.GENERIC)
            }
        } else if (state.media.provider == VideoSource.YOUTUBE) {
            removeDailymotionPlayer()
            clearDailymotionContainer()
            removeRumblePlayer()
            activePlayer = youtubeWebViewVideoPlayer
            runCatching {
                binding.playerContainer.isVisible = true
                binding.playerContainer.apply {
                    val view = youtubeWebViewVideoPlayer.createView(
                        context = context,
                        content = content,
                        isAutoPlay = isAutoPlay,
                    )
                    removeAllViews()
                    addView(view)
                }
            }.onFailure { e ->
                Dimension.logError(
                    operation = "PlayerScreen setupYoutubeWebViewPlayer",
                    message = "PlayerScreen setupYoutubeWebViewPlayer",
                    e = e
                )
                listener.onError(PlayerError2.GENERIC)
            }
        } else {
            removeDailymotionPlayer()
            removeRumblePlayer()
            removeYoutubeWebViewPlayer()
            activePlayer = exoVideoPlayer
            runCatching {
                binding.playerContainer.apply {
                    val view = exoVideoPlayer.createView(
                        context = context,
                        content = null,
                        isAutoPlay = false,
                    )
                    removeAllViews()
                    addView(view)
                }
            }.onFailure { e ->
                Dimension.logError(
                    operation = "PlayerScreen setupExoPlayer",
                    message = "PlayerScreen setupExoPlayer",
                    e = e
                )
                listener.onError(PlayerError2.GENERIC)
            }
        }
        // Runs on every path past the early return, so events always come from the player just
        // assigned.
        videoCollector?.job?.cancel()
        videoCollector = VideoCollector(owner, activePlayer.events(), onEvent)
    }

    /**
     * Banner is made invisible, keeping its layout space, and its play button gone. overPlayer,
     * which carries the overlay tap listener, is shown only for Dailymotion and the default
     * ExoPlayer case. For Rumble and YouTube it is hidden.
     */
    fun updateOverlayForSource() {
        binding.banner.isInvisible = true
        binding.bannerPlay.isGone = true
        if (state.media.provider == VideoSource.DAILY_MOTION) {
            binding.overPlayer.isVisible = true
            binding.playerContainer.isVisible = true
        } else if (state.media.provider == VideoSource.RUMBLE) {
            binding.overPlayer.isVisible = false
            binding.playerContainer.isVisible = true
        } else if (state.media.provider == VideoSource.YOUTUBE) {
            binding.overPlayer.isVisible = false
            binding.playerContainer.isVisible = true
        } else {
            binding.overPlayer.isVisible = true
            binding.playerContainer.isVisible = true
        }
    }

    /**
     * Always shows the banner with the content's background image first. Songs and items without a
     * source stop there, with the play button, loading view and restriction message hidden.
     */
    private fun renderState(isAutoPlay: Boolean) {
        Analytics2.logScreen(name = "PlayerScreen")
        Objects.toString(content)
        CrashReporter.checkpoint()
        showBanner()
        binding.banner.loadImage(
            content.image.imageUrl(
                binding.banner.getHeightFor16by9(),
                ImageType.Background
            )
        )

        if (content is Song || state.media.source.isEmpty()) {
            setRestrictedContentMessage(false)
            binding.bannerPlay.isGone = true
            binding.loadingContainer.isGone = true
            return
        }
        binding.bannerPlay.isVisible = true

        val hasRights = state.userHasRights
        // A missing right shows the restriction message. The player is still mounted below.
        setRestrictedContentMessage(!hasRights)

        setVideoPlayer(
            content = state,
            isAutoPlay = isAutoPlay
        )
        // The player starts active only for autoplay, and only when the controller is not already
        // playing this same media.
        activePlayer.setActive(
            isActive =
            if (isAutoPlay) !playbackControl.isPlayingMedia(state.media)
            else false
        )
        // Without rights, the method stops after hiding loading. No watchlist update, state sync
        // or banner click handler is set up.
        if (!hasRights) {
            binding.loadingContainer.isGone = true
            return
        }

        if (isAutoPlay) {
            // A snapshot is taken so a later change to state cannot alter what the IO call
            // receives. The new CoroutineScope is independent of scope and the owner's lifecycle.
            val current = state
            CoroutineScope(Dispatchers.IO).launch { playbackControl.toggleWatchlist(current) }
            PlayerStateUtils.syncState(activePlayer, state)
        } else if (state.media.source.isNotEmpty()) {
            // The banner click handler is attached after a delay. On click, `state` is marked
            // watched with the player's current percent, and the watchlist update suspends that
            // coroutine until the IO call completes.
            scope.launchDelayed {
                binding.bannerPlay.onClick {
                    scope.launchWhenStarted {
                        state = state.copy(
                            watched = true,
                            percentage = activePlayer.percent()
                        )
                        withContext(Dispatchers.IO) { playbackControl.toggleWatchlist(state) }
                    }
                    // Sent right away on click. It does not wait for the watchlist coroutine
                    // launched just above.
                    onEvent(VideoPlayer.Event.OnAction(PlayerAction.PlayPause))
                }
            }
        }
    }

    /**
     * While casting, a press always stops playback. Otherwise it pauses when the player reports
     * playing, and plays when it does not.
     */
    fun togglePlayPause() {
        if (isCasting) {
            activePlayer.stop()
            return
        }
        if (activePlayer.isPlaying()) {
            activePlayer.pause()
        } else {
            activePlayer.play()
        }
    }
}
