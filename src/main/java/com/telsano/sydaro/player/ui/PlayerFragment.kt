/*
 * Hosts an inline player screen in a fragment and decides, for each content, whether it plays
 * inline, goes to a cast session, is handed to a separate player activity, or, for songs, goes to
 * the shared playback control. onCreateView builds the PlayerScreen, wires the PiP and fullscreen
 * buttons, and watches app state to keep the cast message current. onResume prepares the content
 * once per load, and pause, end and generic errors release it. prepareContent waits until the
 * fragment is resumed, reads the cast state through doWithCastContext, and then picks the path.
 * Analytics events are deduplicated against the last pid sent.
 */
package com.telsano.sydaro.player.ui

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.extension.isLandscape
import com.telsano.sydaro.domain.extension.showGenericMediaErrorToast
import com.telsano.sydaro.domain.extension.toggleScreenOn
import com.telsano.sydaro.domain.extension.toggleSystemBars
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.FragmentLazyUpdate
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.player.PlayerControls
import com.telsano.sydaro.domain.model.player.PlayerScreenListener
import com.telsano.sydaro.domain.model.player.VideoPlayer
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.util.FlowObserve
import com.telsano.sydaro.util.getFriendlyName
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.withCastContext
import com.telsano.sydaro.util.withMainActivity
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * channel and content are replaced by prepareContent, so later callbacks such as retry and the
 * center button act on the most recently prepared pair.
 */
class PlayerFragment(
    var channel: Channel = Channel(),
    var content: Content = Movie()
) : PlayerControls(),
    PlayerScreenListener, FragmentLazyUpdate {

    /**
     * Assigned in onCreateView, so any callback that reaches it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerScreen: PlayerScreenMethods

    /**
     * Runs on the next onResume and is then reset to an empty lambda, so each pending update runs
     * once.
     */
    override var lazyUpdate: (() -> Unit)? = {}
    /**
     * The center play/pause button re-prepares whatever channel and content the fragment currently
     * holds.
     */
    override var onPlayPauseCenterClick: (() -> Unit)? = { prepareContent(channel, content) }

    internal val mainViewModel by activityViewModel<MainViewModel>()

    internal val playbackControl: PlaybackControl<*> by inject()
    private val playerNavigation: PlayerNavigation by inject()

    /**
     * Stops onResume from preparing again until release clears it.
     */
    private var loaded = false
    /**
     * Holds either a channel pid (live) or a movie pid (other channels), depending on which branch
     * of analyticsOnSeeContent sent the last event.
     */
    private var lastAnalyticPidSent: String = ""
    private var lastAnalyticPlayPidSent: String = ""

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        playerScreen.toggleFullscreenButton(activity?.isLandscape() == true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.tag("PlayerScreen").d("PlayerFragment.onCreateView")

        playerScreen = PlayerScreen.getInstance(
            requireActivity(),
            content,
            this,
            lifecycleScope,
            this,
            requireActivity().fragmentManager
        )

        playerScreen.createView(inflater, container)

        // PiP only acts for Movie content; for any other content type the button does nothing.
        if (withButtonPip) {
            playerScreen.setPipButton {
                (content as? Movie)?.also { movie -> openPlayerActivity(true, movie) }
            }
        }
        if (withButtonFullscreen) {
            playerScreen.setEnterFullscreenButton { screenOrientationToggle() }
            playerScreen.setExitFullscreenButton { screenOrientationToggle() }
        }

        withMainActivity {
            // Leaves the cast message alone only when a cast is connected and already playing this
            // content's pid; both other branches clear it.
            FlowObserve(this@PlayerFragment, viewModel.uiAppState) { state ->
                when {
                    state.isCastConnected && viewModel.currentCastMovie?.pid == content.pid -> {
                        // ignore
                    }

                    state.isCastConnected. not() -> {
                        setCastInformation("", false)
                    }
                    else -> {
                        setCastInformation("", false)
                    }
                }
            }
        }

        return playerScreen.root()
    }

    override fun onResume() {
        lazyUpdate?.invoke()
        lazyUpdate = {}
        super.onResume()

        // When a player activity already exists, the inline screen is released instead of being
        // prepared.
        if (playbackControl.activity != null) {
            release()
        } else if (loaded.not()) {
            loaded = true
            val currentContent = content
            // Only content with a non-empty media source is auto-prepared. Clearing playWhenReady
            // afterwards means later reloads after a release prepare without the autoplay request.
            if (currentContent is ContentWithMedia && currentContent.media.source.isNotEmpty()) {
                prepareContent(channel, currentContent, playWhenReady)
            }
            playWhenReady = false
        }
    }

    override fun onPause() {
        super.onPause()
        toggleScreenOn()
        release()
    }

    override fun onDestroyView() {
        playerScreen.onDestroyView()
        // Puts the activity back to sensor orientation, so a forced portrait or landscape does not
        // outlast this view.
        screenOrientationReset()
        super.onDestroyView()
        Timber.tag("PlayerScreen").d("PlayerFragment.onDestroyView")
    }

    override fun onEnded() {
        release()
    }

    override fun onFullScreenClick() {
        screenOrientationToggle()
    }

    override fun onShowOverlay() {
        activity?.toggleSystemBars()
    }

    override fun isPlayingChanged(playing: Boolean) {
        toggleScreenOn(playing)
    }

    override fun onPlayerError(type: VideoPlayer.Event.Error.Type) {
        toggleScreenOn()
        // TRY_AGAIN re-prepares the same pair, GENERIC shows a toast and releases, and any other
        // type is ignored.
        when (type) {
            VideoPlayer.Event.Error.Type.TRY_AGAIN -> {
                prepareContent(channel, content)
            }
            VideoPlayer.Event.Error.Type.GENERIC -> {
                context.showGenericMediaErrorToast()
                release()
            }
            else -> { // ignore
            }
        }
    }

    override fun currentContent() = content

    override fun pause() {
        playerScreen.pause()
    }

    override fun prepareContent(channel: Channel, content: Content, playWhenReady: Boolean) {
        // The body, including the channel/content field updates, is deferred until the fragment is
        // resumed. Until then the fields keep their previous values.
        lifecycleScope.launchWhenResumed {
            if (content is Movie) analyticsOnSeeContent(channel, content)
            this@PlayerFragment.channel = channel
            this@PlayerFragment.content = content

            val currentCastMovie = mainViewModel.currentCastMovie
            val contentIsCast = (currentCastMovie?.pid ?: "") == content.pid

            doWithCastContext { isConnected, friendlyName ->
                if (isConnected && (playWhenReady || contentIsCast)) {
                    setCastInformation(friendlyName, true)
                } else {
                    setCastInformation("", false)
                }

                val media = if (content is ContentWithMedia) content.media else Media()
                // Playback is allowed if the caller asked for it, or if the service already holds
                // a local live movie with identical media.
                var canPlay = playWhenReady ||
                    verifyIfServiceCurrentContentIsLocalAndSameMedia(media)

                // For a movie, the main activity's player is detached. With a cast connected, the
                // movie is sent to the cast unless it is already the cast movie, and it never
                // plays locally. Otherwise an open player activity takes over.
                if (canPlay && media.source.isNotEmpty()) {
                    if (content is Movie) {
                        analyticsOnPlayContent(channel, content)
                        withMainActivity { detachPlayer() }

                        if (isConnected) {
                            withMainActivity {
                                if (contentIsCast.not()) {
                                    castController.playContentCast(content)
                                    playerScreen.release(true)
                                    playbackControl.finishPlayerActivity()
                                }
                            }
                            canPlay = false
                        } else {
                            if (playbackControl.activity != null) {
                                canPlay = false
                                openPlayerActivity(false, content)
                            }
                        }
                    }
                }

                // Songs are never played by the inline screen. They go to
                // playbackControl.prepareSong, which is skipped when that song is already loaded
                // so it is not restarted.
                playerScreen.prepareContent(
                    content,
                    canPlay && content !is Song
                )
                if (canPlay && media.source.isNotEmpty() && content is Song) {
                    if (playbackControl.currentContent != content) {
                        playbackControl.prepareSong(channel, content)
                    }
                    mainViewModel.updateAudioPlayerCollapsedVisible()
                }
                playerScreen.toggleFullscreenButton(activity?.isLandscape() == true)
            }
        }
    }

    override fun release() {
        playerScreen.release()
        // Clearing loaded lets the next onResume prepare the content again.
        loaded = false
    }

    override fun setCastInformation(friendlyName: String, isConnected: Boolean) {
        playerScreen.setCastMessage(friendlyName, isConnected)
    }

    internal fun analyticsOnSeeContent(channel: Channel, movie: Movie) {
        // Blank channel pids and repeats of the last pid are skipped. Example: channel "X" with
        // movie "M" sends once and stores "M". On the next call "X" differs from "M", so the else
        // branch runs, finds movie.pid equal to "M", and sends nothing.
        if (channel.pid.isNotEmpty() && channel.pid != lastAnalyticPidSent) {
            when (channel.pid) {
                "CHA_AO_VIVO" -> {
                    lastAnalyticPidSent = channel.pid
                    mainViewModel.onSeeLiveHome(channel = channel)
                }
                else -> {
                    if (lastAnalyticPidSent != movie.pid) {
                        lastAnalyticPidSent = movie.pid
                        mainViewModel.onSeeMovieContentDetails(channel, movie)
                    }
                }
            }
        }
    }

    internal fun analyticsOnPlayContent(channel: Channel, movie: Movie) {
        mainViewModel.onViewModelScope {
            // Play events are deduplicated by movie pid only, and the check runs inside the view
            // model's scope.
            if (lastAnalyticPlayPidSent != movie.pid) {
                lastAnalyticPlayPidSent = movie.pid
                when (channel.pid) {
                    "CHA_AO_VIVO" -> {
                        this.onPlayLive(channel, movie)
                    }
                    else -> {
                        this.onPlayMovie(channel, movie)
                    }
                }
            }
        }
    }

    /**
     * doWithCastContext builds the (connected, friendly name) pair from the session manager.
     * doWithResult treats a null pair as not connected with an empty name, then runs block once
     * the fragment is resumed.
     */
    internal fun doWithCastContext(block: (Boolean, String) -> Unit) {
        activity.withCastContext(
            doWithResult = { pair ->
                val (isConnected, friendlyName) = pair ?: (false to "")
                lifecycleScope.launchWhenResumed {
                    block(isConnected, friendlyName)
                }
            },
            doWithCastContext = { context ->
                val isConnected = sessionManager.currentSession?.isConnected ?: false
                isConnected to getFriendlyName(context)
            }
        )
    }

    internal fun openPlayerActivity(asPip: Boolean, movie: Movie) {
        activity?.also { activity ->
            if (movie.media.isProviderLocal.not()) {
                playbackControl.releasePlaybackService(false)
            }
            // The loading flag is set before the inline release, so it is already set while the
            // new activity starts.
            playbackControl.activityIsLoading = true
            release()
            playerNavigation.startPlayerActivity(
                context = activity,
                enterAsPip = asPip,
                movie = movie.copy(
                    pid = channel.pid,
                    title = channel.title,
                    media = movie.media.copy(
                        bookmark = max(playerScreen.keepPlayingPosition(), movie.media.bookmark ?: 0L)
                    )
                )
            )
        }
    }

    private fun screenOrientationReset() {
        activity?.also { requireActivity -> requireActivity.requestedOrientation = SCREEN_ORIENTATION_SENSOR }
    }

    /**
     * Flips between sensor portrait and sensor landscape based on the current orientation.
     * screenOrientationReset later returns it to plain sensor.
     */
    private fun screenOrientationToggle() {
        activity?.also { requireActivity ->
            requireActivity.requestedOrientation = if (requireActivity.isLandscape())
                SCREEN_ORIENTATION_SENSOR_PORTRAIT
            else
                SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    /**
     * True only when the service's current content is a Movie whose media is local, live and equal
     * to the given media. A null or non-movie current content gives false.
     */
    internal fun verifyIfServiceCurrentContentIsLocalAndSameMedia(media: Media): Boolean {
        val currentServiceContent = playbackControl.currentContent
        return if (currentServiceContent is Movie)
            currentServiceContent.media.isProviderLocal && currentServiceContent.media.isLive &&
                currentServiceContent.media == media
        else false
    }
}
