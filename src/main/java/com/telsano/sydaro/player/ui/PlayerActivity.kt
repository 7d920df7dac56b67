package com.telsano.sydaro.player.ui

import app.analytics.AnalyticsHelper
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
import com.telsano.sydaro.player.R
import app.window.WindowUtils
import app.auth.x_2
import lifecycle.BeaconLifecycleCallbacks
import media.BoostArgs
import app.model.VideoSource
import navigation.NavigationHooks
import o7.a_2
import org.koin.android.ext.android.inject
import overlay.TopBarOverlay
import playback.AdvertBoundsType
import playback.AppTheme
import playback.PlayerCallbacks
import playback.PlayerFullscreenCallbacks
import playerdatabinding.PlayerScreenBinding
import app.player2.PlayerActionReceiver
import app.player2.PlayerLayout
import playerscreen.PlayerScreen
import app.player2.PlayerScreenFactory
import tracking.trackScreen

/**
 * Acts as both the fullscreen and playback callback target for its own player screen, and
 * publishes itself as the controller's current service from onCreate/onStart until onStop or the
 * end of playback.
 */
class PlayerActivity : AppCompatActivity(), PlayerFullscreenCallbacks, PlayerCallbacks {

    private val analyticsTracker by inject<AnalyticsHelper>()

    private val playerController by inject<AppTheme>()

    private val intentParser by inject<NavigationHooks>()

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
    private var playerArgs: BoostArgs = BoostArgs()

    /** Set once PIP has been entered automatically at launch. */
    private var hasAutoEnteredPip = false

    /** Screen hosting the player and its full-screen and PIP state. */
    private lateinit var playerScreen: PlayerScreen

    // Broadcast sent by the PIP control actions
    private val controlAction = "stopwatch_control"
    private val controlTypeExtra = "control_type"
    private val controlTypeValue = 2
    private val pendingRequestCode = 4
    private val controlReceiver = PlayerActionReceiver(this)

    // --- Player callbacks ---
    override fun onFullscreenChanged(isFullscreen: Boolean) {
        WindowUtils.setFullscreen(this, isFullscreen)
        // Refreshing the PIP params only while the controller flag is set keeps the floating
        // window's source rect and play/pause action in step with the new layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getController().initialized) {
            buildPipParams()
        }
    }

    override fun getTopBarOverlay(): TopBarOverlay? = null

    override fun onPlaybackStateChanged(state: AdvertBoundsType) {
        WindowUtils.setFullscreen(this, false)
        when (state) {
            AdvertBoundsType.READY -> playerScreen.onEvent(playerArgs, true)
            AdvertBoundsType.ENDED -> {
                BeaconLifecycleCallbacks.close(this)
                // The controller reference is cleared before finishing so nothing keeps addressing
                // an activity that is going away.
                getController().currentService = null
                finish()
            }
        }
    }

    override fun keepScreenOn() {
        WindowUtils.keepScreenOn(this)
    }

    override fun onEnded() {
        getController().currentService = null
        finish()
    }

    /**
     * Tries to enter PIP mode.
     * Below Android O, where PIP is not attempted, the activity is closed instead.
     */
    override fun finishIfPipFailed() {
        // On Android O and later enterPipMode returns a Boolean, never null, so this path finishes
        // only below O; a failed PIP attempt on O or later leaves the activity open.
        val pipResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enterPipMode() else null
        if (pipResult == null) {
            getController().currentService = null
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
        a_2.a.n("PlayerActivity")
        x_2.g()
        super.onCreate(savedInstanceState)
        // Registered before the intent is parsed so the controller already points at this activity
        // while the screen is being built.
        getController().currentService = this

        // Extract parameters from the intent
        playerArgs = intentParser.parse(intent)
        analyticsTracker.trackScreen(
            screenName = "player_activity",
            mediaId = playerArgs.mediaId,
            mediaTitle = playerArgs.mediaTitle
        )

        // Create the player screen and inflate its layout
        playerScreen = PlayerScreenFactory.create(
            activity = this,
            intent = playerArgs,
            callbacks = this,
            lifecycleScope = lifecycleScope,
            playbackController = this
        )
        playerScreen.binding = PlayerScreenBinding.inflate(layoutInflater)
        playerScreen.initViews()

        // Set callbacks
        playerScreen.setExitFullscreenButton { finish() }
        playerScreen.setPipButton { enterPipMode() }

        // Enter PIP at launch when the intent asks for it
        if (intentParser.shouldStartInPip(intent) && !hasAutoEnteredPip) {
            hasAutoEnteredPip = true // Only auto-enter once
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                enterPipMode()
        }

        // Any PIP attempt above happens before setContentView, so its source rect is taken from a
        // view that is not yet attached.
        setContentView(playerScreen.contentView())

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
        WindowUtils.setFullscreen(this, false)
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
        a_2.a.n("PlayerActivity")
        x_2.g()
        super.onResume()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // Analytics
        analyticsTracker.trackScreen(
            screenName = "player_activity",
            mediaId = playerArgs.parentId ?: playerArgs.mediaId,
            mediaTitle = playerArgs.parentTitle ?: playerArgs.mediaTitle,
            contentId = playerArgs.mediaId,
            contentTitle = playerArgs.mediaTitle
        )

        // A player that is already prepared resumes at once; otherwise the screen is asked to load
        // the current arguments again.
        if (playerScreen.player.isReady()) playerScreen.player.play()
        else {
            playerScreen.onEvent(playerArgs, true)
        }

        WindowUtils.keepScreenOn(this)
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
        PlayerLayout.bind(playerScreen) // stop the previous player

        // Get new play parameters from the intent
        playerArgs = intentParser.parse(intent)

        // Analytics
        analyticsTracker.trackScreen(
            screenName = "player_activity",
            mediaId = playerArgs.mediaId,
            mediaTitle = playerArgs.mediaTitle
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
        a_2.a.n("PlayerActivity")
        x_2.g()
        super.onPause()
        // While the controller flag is set (PIP entered), pausing is skipped so playback continues
        // in the floating window.
        if (getController().initialized) return

        if (playerScreen.activePlayer.config.releaseOnPause) {
            PlayerLayout.bind(playerScreen)
        } else
            playerScreen.player.pause()

    }

    /**
     * Called when the activity is no longer visible.
     *
     * Responsibilities:
     * - Leave PIP mode if it is active.
     * - Stop the player.
     * - Unregister the broadcast receiver and close the activity.
     */
    override fun onStop() {
        a_2.a.n("PlayerActivity")
        x_2.g()
        // PIP is left before the parent onStop runs, and the flags are reset afterwards, so the
        // next launch starts out of PIP.
        if (getController().initialized) {
            getController().exitPip()
        }
        super.onStop()

        getController().initialized = false
        getController().currentService = null

        PlayerLayout.bind(playerScreen)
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
        getController().currentService = this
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
            if (playerArgs.media.source != VideoSource.YOUTUBE && pipSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // When the params cannot be built, PIP is entered without params.
                buildPipParams()?.let { enterPictureInPictureMode(it) }
                    ?: enterPictureInPictureMode()
                getController().initialized = true
                playerScreen.setPipMode(true)
                true
            } else false
        }.getOrDefault(false)
    }

    fun getController(): AppTheme = playerController

    /**
     * Generates [PictureInPictureParams] with a custom action.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun buildPipParams(): PictureInPictureParams? {
        return runCatching {
            // This return leaves the function itself, bypassing runCatching; the result is the
            // same null.
            if (!pipSupported) return null
            val bounds = Rect().also { playerScreen.contentView().getGlobalVisibleRect(it) }
            val remoteAction = if (playerScreen.player.isPlaying()) {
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
        getController().initialized = isInPip
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onPictureInPictureModeChanged(isInPip, newConfig)
    }
}
