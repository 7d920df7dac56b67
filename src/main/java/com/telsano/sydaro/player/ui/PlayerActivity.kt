package com.telsano.sydaro.player.ui

import com.telsano.sydaro.domain.analytics.AnalyticsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.extension.showGenericMediaErrorToast
import com.telsano.sydaro.domain.extension.toggleScreenOn
import com.telsano.sydaro.domain.extension.toggleSystemBars
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.player.PlayerScreenListener
import com.telsano.sydaro.domain.model.player.VideoPlayer
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import app.model.VideoSource
import log.LogTree
import logging.AppLog
import org.koin.android.ext.android.inject
import app.player2.PlayerActionReceiver

/**
 * Acts as both the fullscreen and playback callback target for its own player screen, and
 * publishes itself as the controller's current service from onCreate/onStart until onStop or the
 * end of playback.
 */
class PlayerActivity : AppCompatActivity(), PlaybackControl.Activity, PlayerScreenListener {

    private val analyticsTracker by inject<AnalyticsManager>()

    private val playerController by inject<PlaybackControl<*>>()

    private val intentParser by inject<PlayerNavigation>()

    /**
     * Cached result of the PIP (picture-in-picture) feature check.
     * PIP is used to show the player in a small floating window.
     * The check runs once, on first use.
     */
    private val pipSupported by lazy {
        packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    /**
     * Payload extracted from the incoming [Intent].
     * Replaced in onCreate/onNewIntent.
     */
    private var playerArgs: Movie = Movie()

    /** Set once PIP has been entered automatically at launch. */
    private var hasAutoEnteredPip = false

    /** Screen hosting the player and its full-screen and PIP state. */
    internal lateinit var playerScreen: PlayerScreenMethods

    // Broadcast sent by the PIP control actions
    internal val controlAction = "stopwatch_control"
    internal val controlTypeExtra = "control_type"
    internal val controlTypeValue = 2
    private val pendingRequestCode = 4
    private val controlReceiver = PlayerActionReceiver(this)

    // --- Player callbacks ---
    override fun isPlayingChanged(playing: Boolean) {
        toggleScreenOn(playing)
        // Refreshing the PIP params only while the controller flag is set keeps the floating
        // window's play/pause action in step with playback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getController().isInPipMode) {
            buildPipParams()
        }
    }

    override var onPlayPauseCenterClick: (() -> Unit)? = null

    override fun onPlayerError(state: VideoPlayer.Event.Error.Type) {
        toggleScreenOn(false)
        when (state) {
            VideoPlayer.Event.Error.Type.TRY_AGAIN -> playerScreen.prepareContent(playerArgs, true)
            VideoPlayer.Event.Error.Type.GENERIC -> {
                showGenericMediaErrorToast()
                // The controller reference is cleared before finishing so nothing keeps addressing
                // an activity that is going away.
                getController().activity = null
                finish()
            }
        }
    }

    override fun onShowOverlay() {
        toggleSystemBars()
    }

    override fun onEnded() {
        getController().activity = null
        finish()
    }

    /** Asked by the playback control (the audio player or a cast starting): closes the player. */
    override fun finishPlayerActivity() {
        getController().activity = null
        finish()
    }

    /**
     * Tries to enter PIP mode.
     * Below Android O, where PIP is not attempted, the activity is closed instead.
     */
    override fun onFullScreenClick() {
        // On Android O and later enterPipMode returns a Boolean, never null, so this path finishes
        // only below O; a failed PIP attempt on O or later leaves the activity open.
        val pipResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enterPipMode() else null
        if (pipResult == null) {
            getController().activity = null
            finish()
        }
    }

    /**
     * Called when the user presses back.
     * Attempts to enter PIP mode first; if that is not possible, performs the default back action.
     */
    override fun onBackPressed() {
        // Back goes to the default handling only when PIP was not entered; below O that is always
        // the case.
        val didPip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enterPipMode() else false
        if (!didPip) {
            super.onBackPressed()
        }
    }

    // --- Activity lifecycle ---
    /**
     * Called when the activity is first created.
     *
     * Responsibilities:
     *   - Register this activity with the playback controller.
     *   - Parse the launching [Intent] to retrieve the playback parameters.
     *   - Create the player screen and inflate its layout.
     *   - Enter PIP right away when the intent asks for it.
     *   - Register the receiver for the PIP control actions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.tree.tag("PlayerActivity")
        LogTree.debug()
        super.onCreate(savedInstanceState)
        // Registered before the intent is parsed so the controller already points at this activity
        // while the screen is being built.
        getController().activity = this

        // Extract parameters from the intent
        playerArgs = intentParser.getMovie(intent)
        analyticsTracker.firebaseScreen(
            screenName = "player_activity",
            parentPid = playerArgs.pid,
            parentTitle = playerArgs.title
        )

        // Create the player screen and inflate its layout
        playerScreen = PlayerScreen.getInstance(
            activity = this,
            content = playerArgs,
            lifecycleOwner = this,
            lifecycleScope = lifecycleScope,
            listener = this,
            oldFragmentManager = fragmentManager
        )
        playerScreen.createView(layoutInflater)

        // Set callbacks
        playerScreen.setExitFullscreenButton { finish() }
        playerScreen.setPipButton { enterPipMode() }

        // Enter PIP at launch when the intent asks for it
        if (intentParser.getEnterAsPip(intent) && !hasAutoEnteredPip) {
            hasAutoEnteredPip = true // Only auto-enter once
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                playerScreen.root().post { enterPipMode() }
        }

        // The PIP attempt above is posted to the root view, so it runs once that view is attached
        // and the activity has resumed.
        setContentView(playerScreen.root())

        // Register broadcast listener for custom PIP options
        runCatching {
            ContextCompat.registerReceiver(
                this,
                controlReceiver,
                IntentFilter(controlAction),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Called when the activity is being destroyed.
     *
     * Responsibilities:
     * - Leave full-screen mode.
     * - Call the parent class implementation.
     */
    override fun onDestroy() {
        toggleScreenOn(false)
        super.onDestroy()
    }

    /**
     * Called when the activity is resumed and becomes active.
     *
     * Responsibilities:
     * - Lock the orientation to landscape, following the sensor.
     * - Report the screen to analytics.
     * - Play the media if it is already prepared, otherwise load it.
     */
    override fun onResume() {
        AppLog.tree.tag("PlayerActivity")
        LogTree.debug()
        super.onResume()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // Analytics
        analyticsTracker.firebaseScreen(
            screenName = "player_activity",
            parentPid = playerArgs.channelPid ?: playerArgs.pid,
            parentTitle = playerArgs.channelTitle ?: playerArgs.title,
            childPid = playerArgs.pid,
            childTitle = playerArgs.title
        )

        // A player that is already prepared resumes at once; otherwise the screen is asked to load
        // the current arguments again.
        if (playerScreen.isReady()) playerScreen.play()
        else {
            playerScreen.prepareContent(playerArgs, true)
        }

        toggleSystemBars()
    }

    /**
     * Called when the activity receives a new [Intent] while running.
     *
     * Responsibilities:
     * - Stop the current player.
     * - Parse the new [Intent] for player parameters.
     * - Report the screen to analytics.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The previous player is released before the new arguments replace playerArgs, so it never
        // runs with mismatched media.
        playerScreen.release() // stop the previous player

        // Get new play parameters from the intent
        playerArgs = intentParser.getMovie(intent)

        // Analytics
        analyticsTracker.firebaseScreen(
            screenName = "player_activity",
            parentPid = playerArgs.pid,
            parentTitle = playerArgs.title
        )
    }

    /**
     * Called when the activity is about to lose focus.
     *
     * Responsibilities:
     * - Leave the player untouched while PIP is active.
     * - Otherwise stop or pause the player.
     */
    override fun onPause() {
        AppLog.tree.tag("PlayerActivity")
        LogTree.debug()
        super.onPause()
        // While the controller flag is set (PIP entered), pausing is skipped so playback continues
        // in the floating window.
        if (getController().isInPipMode) return

        if (playerScreen.isMediaLive()) {
            playerScreen.release()
        } else
            playerScreen.pause()

    }

    /**
     * Called when the activity is no longer visible.
     *
     * Responsibilities:
     * - Release the playback service if PIP is active (its window was closed).
     * - Stop the player.
     * - Unregister the broadcast receiver and close the activity.
     */
    override fun onStop() {
        AppLog.tree.tag("PlayerActivity")
        LogTree.debug()
        // A stop in PIP (its window closed) releases the playback service before the parent onStop
        // runs, and the flags are reset afterwards, so the next launch starts out of PIP.
        if (getController().isInPipMode) {
            getController().releasePlaybackService(false)
        }
        super.onStop()

        getController().isInPipMode = false
        getController().activity = null

        playerScreen.release()
        // Unregistering can throw when registration failed in onCreate, so the error is ignored.
        runCatching { unregisterReceiver(controlReceiver) }
        // The activity never survives a stop; leaving the screen or closing the PIP window ends
        // it.
        finish()
    }

    // Below Android S, enter PIP when the user leaves the app
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // From Android S the params set autoEnterEnabled, so the system enters PIP on its own and
        // this manual path is limited to O through R.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPipMode()
        }
    }

    override fun onStart() {
        getController().activity = this
        super.onStart()
    }

    // --- PIP support and management ---
    /**
     * Constructs a [RemoteAction] for the given drawable and title.
     * Uses [PendingIntent.FLAG_IMMUTABLE].
     */
    fun createRemoteAction(@DrawableRes drawableRes: Int, @StringRes titleRes: Int): RemoteAction {
        val icon = Icon.createWithResource(this, drawableRes)
        val title = getString(titleRes)
        // Every action uses the same request code and intent, so each new PendingIntent resolves
        // to the same one as the previous action.
        val intent = Intent(controlAction).putExtra(controlTypeExtra, controlTypeValue)
        val flags = PendingIntent.FLAG_IMMUTABLE
        val pending = PendingIntent.getBroadcast(this, pendingRequestCode, intent, flags)
        return RemoteAction(icon, title, title, pending)
    }

    /**
     * Attempts to enter PIP mode if supported.
     * @return true if successfully entered PIP; false otherwise.
     */
    fun enterPipMode(): Boolean {
        return runCatching {
            // YouTube sources never enter PIP. Any exception is turned into false by getOrDefault.
            if (playerArgs.media.provider != VideoSource.YOUTUBE && pipSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // When the params cannot be built, PIP is entered without params.
                buildPipParams()?.let { enterPictureInPictureMode(it) }
                    ?: enterPictureInPictureMode()
                getController().isInPipMode = true
                playerScreen.enterPipMode()
                true
            } else false
        }.getOrDefault(false)
    }

    fun getController(): PlaybackControl<*> = playerController

    /**
     * Generates [PictureInPictureParams] with a custom action.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun buildPipParams(): PictureInPictureParams? {
        return runCatching {
            // This return leaves the function itself, bypassing runCatching; the result is the
            // same null.
            if (!pipSupported) return null
            val bounds = Rect().also { playerScreen.root().getGlobalVisibleRect(it) }
            val remoteAction = if (playerScreen.isPlaying()) {
                createRemoteAction(R.drawable.pause, R.string.action_pause)
            } else {
                createRemoteAction(R.drawable.play, R.string.action_play)
            }
            PictureInPictureParams.Builder().apply {
                setActions(listOf(remoteAction))
                // The window is fixed at 16:9, whatever the video's real shape.
                setAspectRatio(Rational(16, 9))
                setSourceRectHint(bounds)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setAutoEnterEnabled(true)
                    setSeamlessResizeEnabled(true)
                }
            }.build().also { setPictureInPictureParams(it) }
        }.getOrNull()
    }

    /**
     * Handles changes to PIP mode.
     * Records the new PIP state and resets the activity's orientation to landscape.
     */
    override fun onPictureInPictureModeChanged(
        isInPip: Boolean,
        newConfig: Configuration
    ) {
        // The controller flag mirrors the real PIP state, which also covers the user closing or
        // expanding the window.
        getController().isInPipMode = isInPip
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onPictureInPictureModeChanged(isInPip, newConfig)
    }
}
