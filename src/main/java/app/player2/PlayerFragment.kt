/*
 * Hosts the player UI in a fragment: onCreateView builds a PlayerScreen through
 * PlayerScreenFactory with this fragment as listener, attaches its layout and wires optional PiP
 * and fullscreen buttons. The lifecycle drives loading: onResume runs any pending action, then
 * loads the content once unless the playback manager already holds a player, and onPause resets
 * the player so the next resume loads again. PlayerScreen calls back through PlayerCallbacks to
 * toggle keep-screen-on, orientation and navigation, and playMedia hands a selected movie to the
 * cast manager with a resume point.
 */
package app.player2

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics2
import app.auth.ScreenTracker
import app.cast.CastManager
import app.channel.ChannelViewModel
import app.common.ApiResponse
import app.common.AppTheme
import app.common.BaseScreenFragment
import app.playback.PlaybackController
import app.common.PlayerCallbacks
import app.common.PlayerError2
import app.databinding.PlayerBinding
import app.model.Channel
import app.model.Movie
import app.model.PlayerHost
import app.model.Song
import app.model.VideoSource
import app.playback.PlaybackManager
import app.ui2.VideoCollector
import app.ui2.setDrawableRes
import app.util.OrientationUtils
import app.window.setKeepScreenOn
import com.telsano.sydaro.base.MainActivity

class PlayerFragment(
    var channel: Channel = Channel(),
    var content: ApiResponse = Movie(),
) : BaseScreenFragment(), PlayerCallbacks, PlayerHost {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must happen on a single thread,
     * such as the main thread.
     */
    private val playerStore by lazy(LazyThreadSafetyMode.NONE) {
        viewModelOfNavbar<ChannelViewModel>()
    }

    /**
     * Resolved through the activity rather than the fragment, and cast to PlaybackManager wherever
     * playerHolder or isReady is needed.
     */
    private val playbackController: PlaybackController by lazy {
        requireActivity().viewModelOfNavbar<PlaybackController>()
    }

    private val castManager by lazy {
        viewModelOfNavbar<CastManager>()
    }

    private lateinit var playerScreen: PlayerScreen
    /**
     * Guards against loading twice per resume; resetPlayer clears it so a later onResume loads
     * again.
     */
    private var contentRequested = false
    private var title = ""
    private var description = ""

    override val closeAction: () -> Unit = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity?.isInPictureInPictureMode == true) {
            requireActivity().finish()
        } else {
            playerStore.close(requireActivity())
        }
    }

    /**
     * Holds a one-shot callback set by setPendingAction; onResume runs it, then replaces it with a
     * no-op.
     */
    private var pendingAction: () -> Unit = { }

    override fun onNavigationAction(action: PlayerError2) {
        activity?.setKeepScreenOn(false)
        when (action) {
            // Pause unlocks orientation and resets; Restart reloads the same channel and content
            // with autoplay on.
            PlayerError2.Pause -> {
                OrientationUtils.unlock(context)
                resetPlayer()
            }
            PlayerError2.Restart -> loadContent(channel, content, true)
        }
    }

    override fun setPendingAction(action: () -> Unit) {
        pendingAction = action
    }

    override fun applyFullscreenState() {
        activity?.let {
            OrientationUtils.setLandscape(it, OrientationUtils.isLandscape(it))
        }
    }

    override fun applySystemUi(overlayActive: Boolean) {
        (activity as? MainActivity)?.let { act ->
            if (act.sessionObserver.currentItem is Song) {
                // For a Song session, the observer is marked not ready before the cast state is
                // refreshed.
                act.sessionObserver.isReady = false
            }
            act.castViewModel.refresh()
        }
        // A true overlayActive keeps the screen on; PlayerEventLambda passes true for Playing and
        // false for Paused.
        activity?.setKeepScreenOn(overlayActive)
    }

    override fun onOrientationChange() {
        updateOrientation()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val landscape = activity?.let { OrientationUtils.isLandscape(it) } ?: false
        // Picks one of two drawables for the fullscreen icon by the new orientation.
        playerScreen.binding.fullscreenIcon.setDrawableRes(
            if (landscape) 2131230944 else 2131230943
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics2.setCurrentScreen("PlayerScreen")
        ScreenTracker.refresh()

        val activityContext = requireActivity()
        playerScreen = PlayerScreenFactory.create(activityContext, content, this, lifecycleScope, this)

        // PlayerScreen is created without a layout; the inflated binding is attached before its
        // controls are bound.
        playerScreen.binding = PlayerBinding.inflate(inflater, container, false)
        playerScreen.bindControls()

        val rootView = playerScreen.binding.root

        // pipSupported and fullscreenSupported decide which optional buttons get handlers.
        if (pipSupported) {
            playerScreen.setPipButton {
                playerScreen.enterPictureInPicture()
            }
        }
        if (fullscreenSupported) {
            playerScreen.setEnterFullscreenButton { requireActivity().enterFullscreen() }
            playerScreen.setExitFullscreenButton { requireActivity().exitFullscreen() }
        }

        (activity as? MainActivity)?.let { mainActivity ->
            VideoCollector(this, mainActivity.castViewModel.liveUiState) {
                mainActivity.castViewModel.refresh()
            }
        }

        return playerScreen.getRootView()
    }

    override fun onDestroyView() {
        // The screen is released before the orientation request goes back to sensor, which undoes
        // any lock set by updateOrientation.
        playerScreen.release()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        super.onDestroyView()
        Analytics2.setCurrentScreen("PlayerScreen")
        ScreenTracker.refresh()
    }

    override fun onPause() {
        super.onPause()
        activity?.setKeepScreenOn(false)
        // Resetting here also clears contentRequested, so returning to the fragment reloads the
        // content.
        resetPlayer()
    }

    override fun onResume() {
        // The pending action runs before super.onResume and before any content load.
        pendingAction()
        pendingAction = { }

        super.onResume()
        // A player already held by the playback manager takes precedence over loading this content
        if ((playbackController as PlaybackManager).playerHolder != null) {
            resetPlayer()
            return
        }
        if (!contentRequested) {
            contentRequested = true
            // Content with an empty source is not loaded, though it is still marked as requested.
            if (content.media.source.length > 0) {
                loadContent(channel, content, autoPlay)
            }
            // autoPlay applies only to the first request; reloads after a pause run with it false.
            autoPlay = false
        }
    }

    override fun currentContent(): ApiResponse {
        return content
    }

    override fun loadContent(channel: Channel, content: ApiResponse, autoPlay: Boolean) {
        // launchWhenResumed suspends the load until the fragment is resumed, so a request made
        // while paused waits.
        lifecycleScope.launchWhenResumed {
            playerScreen.loadUrl(channel, content, autoPlay)
        }
    }

    override fun resetPlayer() {
        playerScreen.reset()
        contentRequested = false
    }

    fun playMedia(movie: Movie, autoPlay: Boolean) {
        val currentActivity = activity ?: return
        // Non-local sources mark the playback manager not ready before the reset.
        if (movie.media.provider != VideoSource.LOCAL) {
            (playbackController as PlaybackManager).isReady = false
        }
        resetPlayer()

        val sid = channel.pid2
        // Resume a little before the current position, never before zero
        val games = maxOf(playerScreen.activePlayer.currentPositionSeconds() - 10, 0L)
        // Example: a position of 95 gives 85; with bookmark 60 the resume point is 85, with
        // bookmark 120 it is 120, and a null bookmark counts as 0.
        val bookmarkTime = maxOf(games, movie.media.bookmark ?: 0L)
        // The copy is forced to non-live and unrestricted, and takes its title and description
        // from the channel, before the cast manager receives it.
        val newMedia = movie.media.copy(bookmark = bookmarkTime, isLive = false)
        val newMovie = movie.copy(
            alternateTitle = sid,
            description = channel.title2,
            media = newMedia,
            isRestrictedContent = false,
        )
        castManager.onMovieSelected(currentActivity, autoPlay, newMovie)
    }

    fun showCastIcon(friendlyName: String, showCast: Boolean) {
        val binding = playerScreen.binding
        val overCast = binding.overCast
        // Showing renders the receiver's name in the compose overlay; hiding touches the view only
        // when casting was on, and either way isCasting ends false.
        if (showCast) {
            overCast.setContent {
                AppTheme {
                    CastMessageContent(receiver = friendlyName)
                }
            }
            overCast.visibility = View.VISIBLE
            playerScreen.isCasting = true
        } else if (playerScreen.isCasting) {
            overCast.visibility = View.GONE
            playerScreen.isCasting = false
        } else {
            playerScreen.isCasting = false
        }
    }

    fun updateOrientation() {
        activity?.let { act ->
            act.requestedOrientation = if (OrientationUtils.isLandscape(act))
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            else
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }
}
