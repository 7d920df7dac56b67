package com.dailymotion.player.android.sdk

import android.content.Context
import android.util.Log
import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.utils.KeepMarker
import com.dailymotion.player.android.sdk.webview.error.PlayerError

/**
 * Entry point of the Dailymotion Player Android SDK.
 *
 * You should start by calling [version] to get the currently used SDK version.
 *
 * Then you can specify the [LogLevel]s for SDK logs you want to print using [setLogLevel].
 *
 * To create a player, call [createPlayer] with a given parameters.
 *
 * To check whether Dailymotion Ads SDK is available, call [isAdsSdkAvailable].
 */
@KeepMarker
object Dailymotion {
    /**
     * Interface definition for a callback to be invoked after the [PlayerView] has been initialized or failed to initialize.
     *
     * Example of usage:
     * ```
     * object : PlayerSetupListener {
     *     override fun onPlayerSetupSuccess(playerView: PlayerView) {
     *          binding.layoutPlayer.addView(playerView, 0)
     *     }
     *
     *     override fun onPlayerSetupFailed(error: PlayerError) {
     *          // Try opening the video in the browser or a fallback player
     *     }
     * }
     * ```
     */
    @KeepMarker
    interface PlayerSetupListener {
        /**
         * Called when the [PlayerView] initialization is successful.
         *
         * It's a sign you can add it to your [ViewGroup] and start using it.
         */
        fun onPlayerSetupSuccess(player: PlayerView)

        /**
         * Called when the [PlayerView] initialization fails.
         */
        fun onPlayerSetupFailed(error: PlayerError)
    }

    init {
        // Runs once, on first access to this object, and turns off remote debugging for every
        // WebView in the process, not only the player's.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Holds the last player created here; it stays null until createPlayer runs.
     */
    internal var playerView: PlayerView? = null

    /**
     * Creates and initializes a new instance of [PlayerView].
     *
     * The result of the initialization is reported to [playerSetupListener].
     *
     * @param context Application or Activity [Context]
     * @param playerId The XID for this player as a [String].
     * @param videoId The xid of a remote video as a [String].
     * @param playlistId The XID of the playlist containing videos as a [String].
     * @param playerParameters  Optional parameters for running the player.
     * @param playerListener A listener for a player errors.
     * @param videoListener A listener for video events.
     * @param adListener A listener for ad events.
     * @param playerSetupListener A listener for [PlayerView] initialization success or error.
     *
     * @see [PlayerView].
     * @see [PlayerParameters].
     * @see [PlayerListener].
     * @see [VideoListener].
     * @see [AdListener].
     * @see [PlayerSetupListener].
     */
    fun createPlayer(
        context: Context,
        playerId: String,
        videoId: String? = null,
        playlistId: String? = null,
        playerParameters: PlayerParameters = PlayerParameters(),
        playerListener: PlayerListener? = null,
        videoListener: VideoListener? = null,
        adListener: AdListener? = null,
        playerSetupListener: PlayerSetupListener,
    ) {
        val playerView = PlayerView(context)

        Logger.logLevels
        // Only the most recent player is kept, so a second createPlayer call replaces this
        // reference.
        this.playerView = playerView

        // The caller's listener is passed wrapped, so success and failure go through
        // SetupListenerWrapper first.
        playerView.initialize(
            playerId,
            videoId,
            playlistId,
            playerParameters,
            playerListener,
            videoListener,
            adListener,
            SetupListenerWrapper(playerSetupListener),
        )
    }

    /**
     * Check whether Dailymotion Ads SDK is integrated to the current application.
     *
     * It should be used when trying to create a [PlayerView] with an [AdListener] that is not `null`.
     *
     * @return True if Ads SDK is available, false otherwise.
     */
    fun isAdsSdkAvailable(): Boolean {
        return try {
            // The Ads SDK is optional at runtime; when its classes are absent, this call throws
            // NoClassDefFoundError, which is caught below.
            DailymotionAds.isAvailable()
        } catch (ignored: NoClassDefFoundError) {
            val levels = Logger.logLevels
            // An empty set or the presence of None silences the warning even when Warning is also
            // listed; All enables it; otherwise Warning must be present.
            val warningEnabled = when {
                levels.isEmpty() || levels.contains(LogLevel.None) -> false
                levels.contains(LogLevel.All) -> true
                else -> levels.contains(LogLevel.Warning)
            }
            if (warningEnabled) {
                Log.w(
                    "dm_android_sdk",
                    "Missing Dailymotion Ads sdk dependency! Please be sure to include it before invoking any method related to ads."
                )
            }
            // A missing class is reported as false instead of propagating.
            false
        }
    }

    /**
     * Set the desired log levels to print in the Logcat.
     *
     * Using multiple values is possible, e.g. to print both errors and warnings.
     *
     * To disable sdk prints, you can use [LogLevel.None] as a single value.
     */
    fun setLogLevel(vararg levelArgs: LogLevel) {
        // The set drops duplicates; clearing first makes each call a full replacement, and calling
        // with no arguments leaves the set empty, which silences warnings.
        val set = levelArgs.toSet()
        Logger.logLevels.clear()
        Logger.logLevels.addAll(set)
    }


    /**
     * @return The current Dailymotion Player SDK version as a [String].
     */
    fun version(): String = "1.0.6 (12)"
}
