/*
 * Builds a video player screen that picks one of several injected player backends from the current
 * movie's media provider, mounts that backend's view, and mirrors its events onto the banner,
 * loading spinner, play/pause icons, seek bar and tap overlay. Callers obtain it from getInstance,
 * call createView to inflate the binding and wire the controls, then call prepareContent, which
 * works out the user's rights and, once the lifecycle is resumed, resets the player and either
 * starts playback or leaves the banner showing. Each backend switch in setVideoPlayer swaps the
 * active videoPlayer and replaces the FlowObserve subscription, so mListener reacts to the new
 * backend's events. The movie, content, videoPlayer, overlay job and the seeking, ended and
 * message flags are shared across all of these paths. The screen also observes the owner's
 * lifecycle and releases the Exo and Dailymotion players on stop.
 */
package com.telsano.sydaro.player.ui

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.telsano.sydaro.domain.extension.hasPIPPermission
import com.telsano.sydaro.domain.extension.logException
import com.telsano.sydaro.domain.extension.setOnSingleClickListener
import com.telsano.sydaro.domain.extension.toFormattedDuration
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.player.PlayerScreenListener
import com.telsano.sydaro.domain.model.player.VideoPlayer
import com.telsano.sydaro.domain.repository.UserRepository
import com.telsano.sydaro.R
import com.telsano.sydaro.player.databinding.PlayerScreenBinding
import com.telsano.sydaro.player.module.NamedDailymotionPlayer
import com.telsano.sydaro.player.module.NamedExoPlayer
import com.telsano.sydaro.player.module.NamedRumblePlayer
import com.telsano.sydaro.player.module.NamedYoutubePlayer
import com.telsano.sydaro.player.module.NamedYoutubeWebViewPlayer
import com.telsano.sydaro.util.FlowObserve
import com.telsano.sydaro.util.commitCatching
import com.telsano.sydaro.util.launchDelayed
import com.telsano.sydaro.util.loadImage
import com.telsano.sydaro.util.setImage
import com.telsano.sydaro.util.setOnSeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Built only through getInstance. content is replaced by every public prepareContent call. When
 * oldFragmentManager is null the safe-call chains skip every fragment transaction, so the YouTube
 * fragment is never attached or removed.
 */
class PlayerScreen private constructor(
    private val activity: Activity,
    private var content: Content,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val listener: PlayerScreenListener,
    private val oldFragmentManager: FragmentManager?
) : PlayerScreenMethods(activity), KoinComponent, DefaultLifecycleObserver {

    /**
     * Assigned only in createView, so createView must run before any event, click or public method
     * that touches a view; otherwise the lateinit access throws.
     */
    private lateinit var binding: PlayerScreenBinding
    /**
     * The subscription feeding the active backend's events into mListener; setVideoPlayer cancels
     * it before creating the next one, and an early return there leaves it unchanged.
     */
    private var flowObserve: FlowObserve<VideoPlayer.Event>? = null
    /**
     * Records whether composeView currently shows the cast message, so a disconnect collapses
     * composeView only when this message was the one displayed.
     */
    private var hasCastMessage: Boolean = false
    /**
     * Set on Ended and cleared on the next Ready that is not part of a seek; while true,
     * togglePlay seeks to zero instead of playing or pausing.
     */
    private var hasPlaybackEnded: Boolean = false
    /**
     * Same role as hasCastMessage but for the restricted-content message, which shares the same
     * composeView.
     */
    private var hasRestrictedMessage: Boolean = false
    /**
     * Set when the user starts dragging the seek bar and cleared by the next Ready event. While
     * true, Progress events don't move the bar, Paused doesn't switch the icons, and an unforced
     * hideOverlay does nothing.
     */
    internal var isSeeking: Boolean = false
    /**
     * The YouTube fragment currently placed in youtube_player_container; while it is non-null,
     * setupYoutubePlayer returns without another transaction.
     */
    private var youtubeFragment: Fragment? = null

    /**
     * Consulted for isInPipMode in showOverlay and for activity in onBannerPlayClick.
     */
    private val playbackControl by inject<PlaybackControl<*>>()
    private val userRepository by inject<UserRepository>()
    /**
     * A copy of the current Movie with userHasRights filled in from the repository; for non-Movie
     * content it is reset to Movie(), so the provider, source and live checks then read that
     * default.
     */
    private var movie: Movie = Movie()
    /**
     * Starts as an empty Job so cancel can be called before any overlay has been shown;
     * showOverlay replaces it with the auto-hide job.
     */
    private var overlayJob: Job = Job()

    /**
     * Each backend is resolved lazily by its Koin qualifier on first access and receives the
     * lifecycle scope as a parameter.
     */
    private val dailymotionVideoPlayer: VideoPlayer<*> by inject(NamedDailymotionPlayer) {
        parametersOf(lifecycleScope)
    }
    private val exoVideoPlayer: VideoPlayer<*> by inject(NamedExoPlayer) {
        parametersOf(lifecycleScope)
    }
    private val rumblePlayer: VideoPlayer<*> by inject(NamedRumblePlayer) {
        parametersOf(lifecycleScope)
    }
    private val youtubeVideoPlayer: VideoPlayer<*> by inject(NamedYoutubePlayer) {
        parametersOf(lifecycleScope)
    }
    private val youtubeWebViewVideoPlayer: VideoPlayer<*> by inject(NamedYoutubeWebViewPlayer) {
        parametersOf(lifecycleScope)
    }
    /**
     * The backend in use; it starts from VideoPlayer.instance and is reassigned only in
     * setVideoPlayer, which each control method delegates to.
     */
    private var videoPlayer: VideoPlayer<*> = VideoPlayer.instance(lifecycleScope)

    /**
     * Maps each backend event to view state and listener callbacks. Events that match no branch
     * are ignored.
     */
    private val mListener: (VideoPlayer.Event) -> Unit = {
        when {
            it == VideoPlayer.Event.Loading -> {
                binding.loadingContainer.visibility = View.VISIBLE
            }

            it is VideoPlayer.Event.AdEnded -> {
                // The player is shown again after an ad, but the spinner stays up until the
                // content reports Playing or Ready.
                showPlayer()
                binding.loadingContainer.visibility = View.VISIBLE
            }

            it == VideoPlayer.Event.AdPlaying || it == VideoPlayer.Event.AdPaused || it == VideoPlayer.Event.AdReady -> {
                // Ads force the overlay closed even mid-seek and report the player as playing.
                hideOverlay(true)
                showPlayer()
                binding.loadingContainer.visibility = View.GONE
                binding.overPlayer.visibility = View.GONE
                listener.isPlayingChanged(true)
            }

            it == VideoPlayer.Event.Ended -> {
                // Ending swaps the player for the banner and its play button; the ended flag makes
                // the next togglePlay restart from zero.
                hidePlayer()
                hasPlaybackEnded = true
                binding.loadingContainer.visibility = View.GONE
                binding.playPause.setImage(R.drawable.ic_play)
                binding.playPauseCenter.setImage(R.drawable.ic_play_red)
                listener.onEnded()
            }

            it == VideoPlayer.Event.Paused -> {
                showPlayer()
                // Pauses caused by an ad or by a seek in progress leave the spinner and the pause
                // icons untouched.
                if (!videoPlayer.isPlayingAd() && !isSeeking) {
                    binding.loadingContainer.visibility = View.GONE
                    binding.playPause.setImage(R.drawable.ic_play)
                    binding.playPauseCenter.setImage(R.drawable.ic_play_red)
                    listener.isPlayingChanged(false)
                }
            }

            it == VideoPlayer.Event.Playing -> {
                showPlayer()
                binding.loadingContainer.visibility = View.GONE
                binding.playPause.setImage(R.drawable.ic_pause)
                binding.playPauseCenter.setImage(R.drawable.ic_pause_red)
                listener.isPlayingChanged(true)
            }

            it is VideoPlayer.Event.Error -> {
                binding.loadingContainer.visibility = View.GONE
                binding.playPause.setImage(R.drawable.ic_play)
                binding.playPauseCenter.setImage(R.drawable.ic_play_red)
                listener.onPlayerError(it.type)
            }

            it is VideoPlayer.Event.Progress -> {
                // Progress is ignored while the user drags the bar, so the thumb does not jump
                // back to the playing position.
                if (!isSeeking) {
                    setDuration(it.currentPosition, it.duration, it.progress)
                }
            }

            it is VideoPlayer.Event.Ready -> {
                showPlayer()
                // A Ready that is not part of a seek sets up the controls for live or on-demand
                // media; a Ready after a seek only ends the seek state.
                if (!isSeeking) {
                    hasPlaybackEnded = false
                    if (isMediaLive()) {
                        setupLive()
                    } else {
                        setupVOD(it.currentPosition, it.duration)
                    }
                    binding.loadingContainer.visibility = View.GONE
                } else {
                    isSeeking = false
                    binding.loadingContainer.visibility = View.GONE
                }
                // Runs the overPlayer click listener, which shows the overlay when it is hidden
                // and hides it when it is visible.
                binding.overPlayer.performClick()
            }

            it is VideoPlayer.Event.RumbleFullscreen -> {
                // Fullscreen requests from the Rumble and YouTube views are forwarded only once
                // the backend reports ready.
                if (isReady()) {
                    listener.onFullScreenClick()
                }
            }

            it is VideoPlayer.Event.RumbleReady -> {
                showPlayer()
                binding.loadingContainer.visibility = View.GONE
            }

            it is VideoPlayer.Event.YoutubeOnFullScreenClick -> {
                if (isReady()) {
                    listener.onFullScreenClick()
                }
            }

            it is VideoPlayer.Event.YoutubeReady -> {
                showPlayer()
                binding.loadingContainer.visibility = View.GONE
            }

            it is VideoPlayer.Event.YoutubeWebViewReady -> {
                showPlayer()
                binding.loadingContainer.visibility = View.GONE
            }
        }
    }

    init {
        // Registers for lifecycle callbacks so onStop is delivered; onStop removes this observer
        // again.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Shows the control overlay and schedules it to hide again. It returns at once during an ad,
     * in picture-in-picture, when the movie has no source, or while the banner play button is
     * visible. Otherwise it cancels the previous hide job, refreshes the time text from the
     * player, shows the overlay and starts a new hide job.
     */
    private fun showOverlay() {
        if (videoPlayer.isPlayingAd()
            || playbackControl.isInPipMode
            || movie.media.source.isEmpty()
            || binding.bannerPlay.visibility == View.VISIBLE
        ) {
            return
        }
        listener.onShowOverlay()
        val overlayContainer = binding.overlayContainer
        overlayJob.cancel()
        setDuration(
            videoPlayer.currentPosition(),
            videoPlayer.duration(),
            videoPlayer.progress()
        )
        overlayContainer.visibility = View.VISIBLE
        // launchWhenResumed holds the timed hide while the lifecycle is below RESUMED; the wait
        // itself runs inside hideOverlayAfterDelay on the IO dispatcher.
        overlayJob = lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                hideOverlayAfterDelay(
                    screen = this@PlayerScreen,
                    layout = overlayContainer
                )
            }
        }
    }

    /**
     * Without force, calls made mid-seek are ignored so the overlay stays open while the user
     * drags; ads and picture-in-picture pass force.
     */
    private fun hideOverlay(force: Boolean = false) {
        if (force || !isSeeking) {
            overlayJob.cancel()
            val overlayContainer = binding.overlayContainer
            overlayContainer.visibility = View.GONE
        }
    }

    /**
     * Live media gets a disabled bar pinned at 100 and no play/pause or time text.
     */
    private fun setupLive() {
        binding.progress.isEnabled = false
        binding.progress.progress = 100
        binding.playPause.visibility = View.GONE
        binding.playPauseCenter.visibility = View.GONE
        binding.duration.visibility = View.GONE
    }

    /**
     * On-demand media starts the bar at 0 and restores the controls that setupLive hid.
     */
    private fun setupVOD(currentPositionTime: Long, durationTime: Long) {
        setDuration(currentPositionTime, durationTime, 0)
        binding.progress.isEnabled = true
        binding.playPause.visibility = View.VISIBLE
        binding.playPauseCenter.visibility = View.VISIBLE
        binding.duration.visibility = View.VISIBLE
    }

    /**
     * For live media this does nothing, so Progress events never overwrite the live layout. The
     * progress value is applied to the bar unchanged, and both times go through
     * toFormattedDuration into the content_duration string.
     */
    private fun setDuration(currentPosition: Long, duration: Long, progress: Int) {
        if (isMediaLive().not()) {
            binding.progress.progress = progress
            binding.duration.text = activity.getString(
                R.string.content_duration,
                currentPosition.toFormattedDuration(),
                duration.toFormattedDuration()
            )
        }
    }

    /**
     * When playbackControl has no activity, calls the public prepareContent with the current
     * content and the default playWhenReady declared by PlayerScreenMethods; otherwise the click
     * does nothing here.
     */
    private fun onBannerPlayClick() {
        if (playbackControl.activity == null) {
            prepareContent(content = content)
        }
    }

    /**
     * Shows the banner and its play button in place of both player containers.
     */
    private fun hidePlayer() {
        binding.playerContainer.visibility = View.GONE
        binding.youtubePlayerContainer.visibility = View.GONE
        binding.banner.visibility = View.VISIBLE
        binding.bannerPlay.visibility = View.VISIBLE
    }

    /**
     * The banner becomes INVISIBLE, so it keeps its layout space. Dailymotion and the default Exo
     * backend keep overPlayer visible for tap-to-toggle; Rumble and YouTube hide it, so taps never
     * open the overlay for them. YouTube uses its own container.
     */
    private fun showPlayer() {
        binding.banner.visibility = View.INVISIBLE
        binding.bannerPlay.visibility = View.GONE
        if (movie.media.isProviderDailyMotion) {
            binding.overPlayer.visibility = View.VISIBLE
            binding.playerContainer.visibility = View.VISIBLE
        } else if (movie.media.isProviderRumble) {
            binding.overPlayer.visibility = View.GONE
            binding.playerContainer.visibility = View.VISIBLE
        } else if (movie.media.isProviderYoutube) {
            binding.overPlayer.visibility = View.GONE
            binding.youtubePlayerContainer.visibility = View.VISIBLE
        } else {
            binding.overPlayer.visibility = View.VISIBLE
            binding.playerContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Runs after the public prepareContent once the lifecycle is resumed. It always releases the
     * current backend and reloads the banner. Songs and sourceless movies stop there with no
     * message, button or spinner. Otherwise it shows the banner button, sets the restricted
     * message from userHasRights and selects the backend. Restricted content then only drops the
     * spinner, playWhenReady registers the view and prepares the movie, and any other case hides
     * the spinner after launchDelayed's wait.
     */
    private fun prepareContent(playWhenReady: Boolean) {
        Timber.tag(TAG).d(
            "prepareContent\n$content\nplayWhenReady=$playWhenReady"
        )
        hidePlayer()
        videoPlayer.release(playWhenReady)
        binding.banner.loadImage(content.image.getImageUrl(binding.banner.height, Image.Type.Background))
        if (content is Song || movie.media.source.isEmpty()) {
            setRestrictedContentMessage(isVisible = false)
            binding.bannerPlay.visibility = View.GONE
            binding.loadingContainer.visibility = View.GONE
        } else {
            binding.bannerPlay.visibility = View.VISIBLE
            val isRestricted = movie.userHasRights.not()
            setRestrictedContentMessage(isVisible = isRestricted)
            // The movie is handed to the backend setup only when playback should start; only the
            // Dailymotion setup uses it.
            setVideoPlayer(if (playWhenReady) movie else null)
            if (isRestricted) {
                binding.loadingContainer.visibility = View.GONE
            } else if (playWhenReady) {
                registerVisualization(movie)
                videoPlayer.prepareMovie(movie)
            } else {
                if (movie.media.source.isNotEmpty()) {
                    // esconde o loading após o atraso padrão
                    lifecycleScope.launchDelayed {
                        binding.loadingContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Selects the backend for the movie's provider, clears the views of the others, mounts the
     * chosen view and resubscribes mListener. A movie without a source returns before anything
     * changes, including the subscription. Dailymotion, Rumble and Exo share playerContainer, so
     * clearing any of them clears the same container before the new view is added.
     */
    private fun setVideoPlayer(movieToPlay: Movie?) {
        if (movie.media.source.isEmpty()) {
            return
        }

        if (movie.media.isProviderDailyMotion) {
            // removendo outras providers
            removeExoPlayer()
            removeRumblePlayer()
            removeYoutubePlayer()
            removeYoutubeWebViewPlayer()

            videoPlayer = dailymotionVideoPlayer
            setupDailymotionPlayer(movieToPlay)
        } else if (movie.media.isProviderRumble) {
            // removendo outras providers
            removeDailymotionPlayer()
            removeExoPlayer()
            removeYoutubePlayer()
            removeYoutubeWebViewPlayer()

            videoPlayer = rumblePlayer
            setupRumblePlayer()
        } else if (movie.media.isProviderYoutube) {
            // The WebView branch skips removeYoutubeWebViewPlayer because
            // setupYoutubeWebViewPlayer clears that container itself before adding its view.
            if (useYouTubeWebView) {
                // removendo outras providers
                removeDailymotionPlayer()
                removeExoPlayer()
                removeRumblePlayer()
                removeYoutubePlayer()

                videoPlayer = youtubeWebViewVideoPlayer
                setupYoutubeWebViewPlayer()
            } else {
                // removendo outras providers
                removeDailymotionPlayer()
                removeExoPlayer()
                removeRumblePlayer()
                removeYoutubePlayer()
                removeYoutubeWebViewPlayer()

                videoPlayer = youtubeVideoPlayer
                setupYoutubePlayer()
            }
        } else { // defaultExoplayer
            // removendo outras providers
            removeDailymotionPlayer()
            removeRumblePlayer()
            removeYoutubePlayer()
            removeYoutubeWebViewPlayer()

            videoPlayer = exoVideoPlayer
            setupExoPlayer()
        }
        // Resubscribing after videoPlayer is reassigned binds mListener to the new backend's
        // eventSharedFlow; the old subscription is cancelled first.
        flowObserve?.cancel()
        flowObserve = FlowObserve(
            lifecycleOwner,
            videoPlayer.eventSharedFlow,
            mListener
        )
    }

    /**
     * Only this backend builds its view with the movie, which is null unless playWhenReady was
     * set. A failure is logged and reported to the listener as a GENERIC error instead of being
     * thrown, as in every setup and remove method except removeYoutubePlayer.
     */
    private fun setupDailymotionPlayer(movieToPlay: Movie?) {
        try {
            binding.playerContainer.also { container ->
                val playerView = dailymotionVideoPlayer.getVideoPlayerView(container.context, movieToPlay)
                container.removeAllViews()
                container.addView(playerView)
            }
        } catch (throwable: Throwable) {
            throwable.logException("PlayerScreen setupDailymotionPlayer")
            listener.onPlayerError(VideoPlayer.Event.Error.Type.GENERIC)
        }
    }

    private fun setupExoPlayer() {
        try {
            binding.playerContainer.also { container ->
                val playerView = exoVideoPlayer.getVideoPlayerView(container.context)
                container.removeAllViews()
                container.addView(playerView)
            }
        } catch (throwable: Throwable) {
            throwable.logException("PlayerScreen setupExoPlayer")
            listener.onPlayerError(VideoPlayer.Event.Error.Type.GENERIC)
        }
    }

    private fun setupRumblePlayer() {
        try {
            binding.playerContainer.also { container ->
                val playerView = rumblePlayer.getVideoPlayerView(container.context)
                container.removeAllViews()
                container.addView(playerView)
            }
        } catch (throwable: Throwable) {
            throwable.logException("PlayerScreen setupRumblePlayer")
            listener.onPlayerError(VideoPlayer.Event.Error.Type.GENERIC)
        }
    }

    /**
     * Attaches the YouTube fragment with a replace transaction. Inside setVideoPlayer,
     * removeYoutubePlayer has just cleared youtubeFragment, so a fresh replace runs on every
     * switch to YouTube. The early return only applies when this method is reached with a fragment
     * still set.
     */
    private fun setupYoutubePlayer() {
        try {
            binding.youtubePlayerContainer.bringToFront()
            if (youtubeFragment != null) return
            youtubeFragment = youtubeVideoPlayer.oldFragmentPlayer.also {
                oldFragmentManager?.beginTransaction()
                    ?.replace(R.id.youtube_player_container, it)
                    ?.commitCatching(true)
            }
        } catch (throwable: Throwable) {
            throwable.logException("PlayerScreen setupYoutubePlayer")
            listener.onPlayerError(VideoPlayer.Event.Error.Type.GENERIC)
        }
    }

    private fun setupYoutubeWebViewPlayer() {
        try {
            // The container is made visible before the view is built, unlike the fragment path,
            // which waits for showPlayer.
            binding.youtubePlayerContainer.visibility = View.VISIBLE
            binding.youtubePlayerContainer.also { container ->
                val playerView = youtubeWebViewVideoPlayer.getVideoPlayerView(container.context)
                container.removeAllViews()
                container.addView(playerView)
            }
        } catch (throwable: Throwable) {
            throwable.logException("PlayerScreen setupYoutubeWebViewPlayer")
            listener.onPlayerError(VideoPlayer.Event.Error.Type.GENERIC)
        }
    }

    /**
     * Clears playerContainer only; the Dailymotion backend itself is released by onStop or
     * release.
     */
    private fun removeDailymotionPlayer() {
        try {
            binding.playerContainer.removeAllViews()
        } catch (throwable: Throwable) {
            throwable.logException("PlayerScreen removeDailymotionPlayer")
            listener.onPlayerError(VideoPlayer.Event.Error.Type.GENERIC)
        }
    }

    private fun removeExoPlayer() {
        try {
            binding.playerContainer.removeAllViews()
        } catch (throwable: Throwable) {
            throwable.logException("PlayerScreen removeExoPlayer")
            listener.onPlayerError(VideoPlayer.Event.Error.Type.GENERIC)
        }
    }

    /**
     * Calls onDestroyView on the Rumble backend before its view is removed from the shared
     * container.
     */
    private fun removeRumblePlayer() {
        try {
            rumblePlayer.onDestroyView()
            binding.playerContainer.removeAllViews()
        } catch (throwable: Throwable) {
            throwable.logException("PlayerScreen removeRumblePlayer")
            listener.onPlayerError(VideoPlayer.Event.Error.Type.GENERIC)
        }
    }

    private fun removeYoutubePlayer() {
        try {
            // The field is cleared before the transaction, so even if removal fails the next
            // setupYoutubePlayer commits a new replace.
            val fragment = youtubeFragment
            youtubeFragment = null
            if (fragment != null) {
                oldFragmentManager?.beginTransaction()
                    ?.remove(fragment)
                    ?.commitCatching(true)
            }
        } catch (throwable: Throwable) {
            // falhas ao remover o fragment são ignoradas
        }
    }

    private fun removeYoutubeWebViewPlayer() {
        try {
            binding.youtubePlayerContainer.removeAllViews()
        } catch (throwable: Throwable) {
            throwable.logException("PlayerScreen removeYoutubeWebViewPlayer")
            listener.onPlayerError(VideoPlayer.Event.Error.Type.GENERIC)
        }
    }

    /**
     * Releases the Exo and Dailymotion backends and ignores any exception. The finally block
     * removes this observer in every case, so only the first stop is handled. Touching these lazy
     * properties creates the backends if they were never used.
     */
    override fun onStop(owner: LifecycleOwner) {
        try {
            exoVideoPlayer.release()
            dailymotionVideoPlayer.release()
        } catch (ignored: Exception) {
        } finally {
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }

    /**
     * Both createView variants inflate the binding and then run the same wiring in mCreateView.
     */
    override fun createView(inflater: LayoutInflater): View {
        binding = PlayerScreenBinding.inflate(inflater)
        mCreateView()
        return binding.root
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates against the parent for its layout params without attaching, leaving the
        // attachment to the caller.
        binding = PlayerScreenBinding.inflate(inflater, container, false)
        mCreateView()
        return binding.root
    }

    /**
     * Wires the screen's controls. setVideoPlayer(null) runs with whatever movie is current, which
     * before any prepareContent is the default Movie(). For the banner button, invoke returns
     * Unit, so onBannerPlayClick runs only when the listener provides no onPlayPauseCenterClick
     * lambda.
     */
    private fun mCreateView() {
        setVideoPlayer(null)
        binding.banner.loadImage(content.image.getImageUrl(binding.banner.height, Image.Type.Background))
        binding.bannerPlay.setOnSingleClickListener {
            listener.onPlayPauseCenterClick?.invoke() ?: onBannerPlayClick()
        }
        // The drag start sets isSeeking and the release seeks to the bar's value; isSeeking stays
        // set until the backend sends Ready.
        binding.progress.setOnSeek(
            {
                isSeeking = true
            },
            {
                videoPlayer.seekToProgress(it)
            }
        )
        binding.overPlayer.setOnClickListener {
            if (binding.overlayContainer.visibility == View.VISIBLE) {
                hideOverlay()
            } else {
                showOverlay()
            }
        }
        binding.playPause.setOnSingleClickListener {
            togglePlay()
        }
        binding.playPauseCenter.setOnSingleClickListener {
            togglePlay()
        }
    }

    override fun currentPosition(): Long {
        return videoPlayer.currentPosition()
    }

    override fun enterPipMode() {
        hideOverlay(true)
    }

    /**
     * Reads the movie, so non-Movie content reports the live state of the default Movie().
     */
    override fun isMediaLive(): Boolean {
        return movie.media.isLive
    }

    override fun isPlaying(): Boolean {
        return videoPlayer.isPlaying()
    }

    override fun isReady(): Boolean {
        return videoPlayer.isReady()
    }

    /**
     * Only the Rumble backend is notified when the view is destroyed.
     */
    override fun onDestroyView() {
        rumblePlayer.onDestroyView()
    }

    override fun pause() {
        videoPlayer.pause()
    }

    override fun play() {
        videoPlayer.play()
    }

    /**
     * Shows the spinner at once, stores a copy of the movie with rights from userRepository, or
     * resets movie for other content. The private prepareContent then runs inside
     * launchWhenResumed, so a call made while the screen is paused takes effect on resume.
     */
    override fun prepareContent(content: Content, playWhenReady: Boolean) {
        binding.loadingContainer.visibility = View.VISIBLE
        this.content = when (content) {
            is Movie -> {
                movie = content.copy(
                    userHasRights = userRepository.getUserRights(
                        content.isRestrictedContent,
                        content.subscriptionTierIds
                    )
                )
                movie
            }

            else -> {
                movie = Movie()
                content
            }
        }
        lifecycleScope.launchWhenResumed {
            prepareContent(playWhenReady = playWhenReady)
        }
    }

    /**
     * The banner, overlay and spinner reset waits for STARTED, but the backend release and the
     * Dailymotion, Rumble and YouTube fragment removals run immediately. The Exo and YouTube
     * WebView views are left in place here.
     */
    override fun release(killService: Boolean) {
        lifecycleScope.launchWhenStarted {
            binding.banner.loadImage(content.image.getImageUrl(binding.banner.height, Image.Type.Background))
            hidePlayer()
            hideOverlay()
            binding.loadingContainer.visibility = View.GONE
        }
        videoPlayer.release(killService)
        removeDailymotionPlayer()
        removeRumblePlayer()
        removeYoutubePlayer()
    }

    override fun root(): View {
        return binding.root
    }

    /**
     * Shares composeView with the restricted message, so showing one replaces the other's content.
     * Example: with isConnected false and hasCastMessage false, only the flag is written and the
     * view keeps its visibility.
     */
    override fun setCastMessage(friendlyName: String, isConnected: Boolean) {
        with(binding.composeView) {
            when {
                isConnected -> {
                    setContent { CastMessageContent(friendlyName)() }
                    visibility = View.VISIBLE
                    hasCastMessage = true
                }

                hasCastMessage -> {
                    visibility = View.GONE
                    hasCastMessage = false
                }

                else -> {
                    hasCastMessage = false
                }
            }
        }
    }

    override fun setEnterFullscreenButton(onClick: () -> Unit) {
        binding.fullscreen.also {
            it.setImage(com.telsano.sydaro.R.drawable.exo_ic_fullscreen_enter)
            it.setOnSingleClickListener(onClick)
            it.visibility = View.VISIBLE
        }
    }

    override fun setExitFullscreenButton(onClick: () -> Unit) {
        binding.fullscreen.also {
            it.setImage(com.telsano.sydaro.R.drawable.exo_controls_fullscreen_exit)
            it.setOnSingleClickListener(onClick)
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Without picture-in-picture permission the button stays as laid out and no click handler is
     * set.
     */
    override fun setPipButton(onClick: () -> Unit) {
        if (activity.hasPIPPermission().not()) {
            return
        }
        binding.pipButton.also {
            it.setOnSingleClickListener(onClick)
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Same show/hide pattern as setCastMessage: hiding collapses composeView only if this message
     * had been shown.
     */
    override fun setRestrictedContentMessage(isVisible: Boolean) {
        with(binding.composeView) {
            when {
                isVisible -> {
                    setContent { playerRestrictedContentMessageLambda() }
                    visibility = View.VISIBLE
                    hasRestrictedMessage = true
                }

                hasRestrictedMessage -> {
                    visibility = View.GONE
                    hasRestrictedMessage = false
                }

                else -> {
                    hasRestrictedMessage = false
                }
            }
        }
    }

    /**
     * Only swaps the icon; the click handler set earlier is kept.
     */
    override fun toggleFullscreenButton(isLandscape: Boolean) {
        binding.fullscreen.setImage(
            if (isLandscape) {
                com.telsano.sydaro.R.drawable.exo_controls_fullscreen_exit
            } else {
                com.telsano.sydaro.R.drawable.exo_ic_fullscreen_enter
            }
        )
    }

    /**
     * After playback ends it only seeks to zero and does not call play. Otherwise it pauses a
     * playing backend or plays a paused one.
     */
    override fun togglePlay() {
        when {
            hasPlaybackEnded -> {
                videoPlayer.seekTo(0)
            }

            videoPlayer.isPlaying() -> {
                videoPlayer.pause()
            }

            else -> {
                videoPlayer.play()
            }
        }
    }

    /**
     * Runs on a new IO scope that is not tied to the lifecycle, so the calls continue after the
     * screen stops. The program visualization is sent only when channelPid is non-null and the
     * movie registration did not throw first.
     */
    private fun registerVisualization(movie: Movie) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                userRepository.registerMovieVisualization(movie.media.pid)
                Timber.tag(TAG).d(
                    "%s %s",
                    "registerMovieVisualization:",
                    "movie.media.pid=${movie.media.pid}"
                )
                movie.channelPid?.let {
                    userRepository.registerProgramVisualization(it)
                    Timber.tag(TAG).d(
                        "%s %s",
                        "registerProgramVisualization:",
                        "movie.channelPid=$it"
                    )
                }
            } catch (throwable: Throwable) {
                // falhas no registro de visualização são ignoradas
            }
        }
    }

    companion object {
        private const val TAG: String = "PlayerScreen"
        /**
         * Returns the screen typed as PlayerScreenMethods, so callers reach it only through that
         * interface.
         */
        fun getInstance(
            activity: Activity,
            content: Content,
            lifecycleOwner: LifecycleOwner,
            lifecycleScope: LifecycleCoroutineScope,
            listener: PlayerScreenListener,
            oldFragmentManager: FragmentManager?
        ): PlayerScreenMethods {
            return PlayerScreen(
                activity = activity,
                content = content,
                lifecycleOwner = lifecycleOwner,
                lifecycleScope = lifecycleScope,
                listener = listener,
                oldFragmentManager = oldFragmentManager
            )
        }
    }
}
