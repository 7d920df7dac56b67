/*
 * A FrameLayout that hosts a swappable container for the player web view and an optional ad view,
 * and turns each public call into a command object that runs only once the web view is ready.
 * initialize builds the player URL, wires a controller, bridges and clients into a new web view,
 * clears the ready flag and starts loading on the main dispatcher. WebViewSetupListener later
 * registers that web view into the container and sets the ready flag, and only then does
 * tryToPerformCommand let commands through. The view getters always read from whichever container
 * is current, so registering a new container also changes what the commands reach.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.consent.ConsentManager
import com.dailymotion.player.android.sdk.ima.ImaEvents
import com.dailymotion.player.android.sdk.ima.ImaSession
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.utils.KeepMarker
import com.dailymotion.player.android.sdk.webview.PlayerParametersHolder
import com.dailymotion.player.android.sdk.webview.PlayerWebChromeClient
import com.dailymotion.player.android.sdk.webview.PlayerWebView
import com.dailymotion.player.android.sdk.webview.PlayerWebViewClient
import com.dailymotion.player.android.sdk.webview.PlayerWebViewController
import com.dailymotion.player.android.sdk.webview.PlayerWebViewFactory
import com.dailymotion.player.android.sdk.webview.bridge.JsCommandSender
import com.dailymotion.player.android.sdk.webview.bridge.NativeBridge
import com.dailymotion.player.android.sdk.webview.error.PlayerErrorFactory
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.dailymotion.player.android.sdk.webview.events.PlayerEventParser
import com.dailymotion.player.android.sdk.webview.loadUrlContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  PlayerView contains a Dailymotion JS Player in a FrameLayout
 */
@KeepMarker
public class PlayerView(context: Context) : FrameLayout(context) {

    /**
     * GetStateCommand installs a wrapper around this callback as the controller's state listener
     * before it asks the JS side for the state.
     */
    @KeepMarker
    public interface PlayerStateCallback {
        /**
         *  Invoked when the player state is retrieved from the JS player.
         *
         *  @param playerView the player view currently used
         *  @param playerState the player state as retrieved from the player
         */
        public fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState)
    }

    /**
     * Replaced by registerContainerView; adContainerView and playerWebView below read through
     * whatever instance is held here at call time.
     */
    internal var containerView = PlayerContainerView(context)
    /**
     * Set only by registerAdContainerView, after the ad view is attached; PauseCommand reads it to
     * pause the ad view while content is paused.
     */
    internal var imaWrapper: ImaSession? = null
    /**
     * Gate for every command: cleared at the start of initialize and set by WebViewSetupListener
     * after the web view is registered, so isMuted and isInFullscreen report false until then.
     */
    internal val isPlayerWebViewReady = AtomicBoolean(false)
    private val webViewFactory = PlayerWebViewFactory()

    internal val adContainerView: AdContainerView?
        get() = containerView.adContainerView

    internal val playerWebView: PlayerWebView?
        get() = containerView.playerWebView

    /**
     * Starts with the default container filling this view, so the getters below return null until
     * a web view or ad view is registered into it.
     */
    init {
        setBackgroundColor(Color.BLACK)
        containerView.setBackgroundColor(Color.BLACK)
        addView(containerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     *  Load a new content into the player
     */
    public fun loadContent(videoId: String? = null, playlistId: String? = null, startTime: Long? = null) {
        // Like every public command, this is dropped with a warning, not queued, when called
        // before setup success.
        tryToPerformCommand(LoadContentCommand(this, videoId, playlistId, startTime))
    }

    /**
     *  Pause the player if playing
     */
    public fun pause() {
        tryToPerformCommand(PauseCommand(this))
    }

    /**
     *  Play the player if paused
     */
    public fun play() {
        tryToPerformCommand(ResumeAdsAction(this))
    }

    /**
     *  Seek to the desired time.
     *
     *  @param seekTo the desired time
     */
    public fun seekTo(seekTo: Long) {
        tryToPerformCommand(SeekAction(this, seekTo))
    }

    /**
     *  Apply static player parameters
     */
    public fun updateParams(playerParameters: PlayerParameters) {
        tryToPerformCommand(ApplyParametersAction(this, playerParameters))
    }

    /**
     *  Set the desired quality.
     *
     *  @param wantedQuality the desired quality as a quality string
     */
    public fun setQuality(wantedQuality: String) {
        tryToPerformCommand(SetQualityAction(this, wantedQuality))
    }

    /**
     *  Set the desired subtitles.
     *
     *  @param wantedSubtitle the desired subtitles as a subtitles label
     */
    public fun setSubtitles(wantedSubtitle: String) {
        tryToPerformCommand(SetSubtitlesAction(this, wantedSubtitle))
    }

    /**
     *  Mute/Unmute the player
     *
     *  @param mute `true` to mute, `false` to unmute
     */
    public fun setMute(mute: Boolean) {
        tryToPerformCommand(MuteToggleAction(this, mute))
    }

    /**
     *  Set the desired scale mode.
     *
     *  @param wantedScaleMode the desired scale mode as a string:
     *   - <code>fit</code>
     *   - <code>fill</code>
     *   - <code>fillLeft</code>
     *   - <code>fillRight</code>
     *   - <code>fillTop</code>
     *   - <code>fillBottom</code>
     */
    public fun setScaleMode(wantedScaleMode: String) {
        tryToPerformCommand(SetScaleModeAction(this, wantedScaleMode))
    }

    /**
     *  Set whether the video or playlist should loop or not.
     *
     *  @param shouldLoop `true` to loop, `false` otherwise
     */
    public fun shouldLoop(shouldLoop: Boolean) {
        tryToPerformCommand(SetLoopAction(this, shouldLoop))
    }

    /**
     * Set custom config
     *
     * @param customConfig the custom configuration you want to update
     */
    public fun setCustomConfig(customConfig: Map<String, String>) {
        tryToPerformCommand(SetCustomConfigAction(this, customConfig))
    }

    /**
     *  Get the current player state and callback.
     *
     *  @param callback the callback that will be called with the retrieved player state
     */
    public fun getState(callback: PlayerStateCallback) {
        // Nothing is returned here. The callback fires later, and only if the player was ready and
        // a web view is attached. A later getState replaces the listener installed by this one.
        tryToPerformCommand(GetStateCommand(this, callback))
    }

    /**
     * Resets readiness and starts a new load, so any command issued before the new web view
     * reports success is ignored.
     */
    @Suppress("LongParameterList")
    internal fun initialize(
        playerId: String,
        videoId: String? = null,
        playlistId: String? = null,
        playerParameters: PlayerParameters = PlayerParameters(),
        playerListener: PlayerListener? = null,
        videoListener: VideoListener? = null,
        adListener: AdListener? = null,
        playerSetupListener: Dailymotion.PlayerSetupListener
    ) {
        // Example: base B, player id p1, video v1, startTime 30, loop false, scale mode Fit, mute
        // true and customConfig {k: x} give
        // B/player/p1.html?video=v1&startTime=30&loop=false&scaleMode=fit&mute=true&customConfig%5Bk%5D=x,
        // with the builder encoding the brackets.
        val urlBuilder =
            Uri.parse("${playerParameters.envUrl.baseUrl}/player/$playerId.html")
                .buildUpon()
                .apply {
                    // Video and playlist are added only when given, while the four player settings
                    // below are always sent.
                    if (videoId != null) {
                        appendQueryParameter("video", videoId)
                    }
                    if (playlistId != null) {
                        appendQueryParameter("playlist", playlistId)
                    }
                    appendQueryParameter("startTime", playerParameters.startTime.toString())
                    appendQueryParameter("loop", playerParameters.loop.toString())
                    appendQueryParameter("scaleMode", playerParameters.scaleMode.stringValue)
                    appendQueryParameter("mute", playerParameters.mute.toString())
                    playerParameters.customConfig?.forEach { (key, value) ->
                        appendQueryParameter("customConfig[$key]", value)
                    }
                    // Appended last, with no check against earlier keys, so a key such as loop
                    // here adds a second loop parameter rather than replacing the first.
                    playerParameters.queryStringParameterMap.forEach { (key, value) ->
                        appendQueryParameter(key, value)
                    }
                }
        val url = urlBuilder.build().toString()

        // 1. Build controller
        val parametersHolder = PlayerParametersHolder(playerParameters)
        val eventParser = PlayerEventParser
        // One dispatcher instance is shared by the native bridge and the web view client, so both
        // post to the main thread through the same handler.
        val uiHandler = MainThreadDispatcher()
        val errorFactory = PlayerErrorFactory()
        val consentManager = ConsentManager()
        val imaEvents = ImaEvents()
        val commandBridge = JsCommandSender()
        val nativeBridge = NativeBridge(context, parametersHolder, uiHandler)

        val controller = PlayerWebViewController(
            commandBridge,
            nativeBridge,
            eventParser,
            errorFactory,
            consentManager,
            imaEvents
        )

        // 2. Create the webview with its controller
        val webView = PlayerWebView(context, controller)

        // 3. Set Clients.
        webView.webViewClient = PlayerWebViewClient(uiHandler, controller)
        webView.webChromeClient = PlayerWebChromeClient()

        // Cleared before loading, so commands issued during a reload are dropped until the new web
        // view reports success.
        isPlayerWebViewReady.set(false)

        // 4. Setup listener.
        val webViewSetupListener = WebViewSetupListener(this, webView, playerSetupListener)

        // 5. Load URL and continue once JS is ready.
        CoroutineScope(Dispatchers.Main).launch {
            // Launched on the main dispatcher because a web view must be driven from the main
            // thread. The setup listener passed here is what attaches the web view and sets the
            // ready flag.
            webView.loadUrlContinuation(
                this@PlayerView,
                webViewSetupListener,
                playerListener,
                videoListener,
                adListener,
                url
            )
        }
    }

    // internal helper to send a command to the js only if player is ready
    internal fun tryToPerformCommand(block: () -> Unit) {
        // The block runs synchronously on the caller's thread and nothing is queued, so a command
        // sent before readiness is lost and must be repeated after setup success.
        if (isPlayerWebViewReady.get()) {
            block()
        } else {
            Logger.logWarning("Tried to perform command before player is ready. Ignoring command.")
        }
    }

    /**
     * Pins the JVM method name so Java code reaches this internal function under that exact name.
     * It returns false before readiness or with no web view, and otherwise the controller's muted
     * flag.
     */
    @JvmName("isMuted\$sdk_release")
    internal fun isMuted(): Boolean =
        isPlayerWebViewReady.get() && playerWebView?.controller?.muted == true

    /**
     * bringChildToFront moves the web view to the end of the container's children, so it draws
     * over the ad view.
     */
    internal fun bringPlayerWebViewToFront() {
        playerWebView?.run(containerView::bringChildToFront)
    }

    /**
     * Re-adding at index 0 makes the web view draw first, under the ad view. addView with an index
     * keeps the view's existing layout params, so its full size survives the move.
     */
    internal fun sendPlayerWebViewToBack() {
        with(containerView) {
            playerWebView?.let { playerWebView ->
                removeView(playerWebView)
                addView(playerWebView, 0)
            }
        }
    }

    /**
     * Reports the controller's playbackPermitted flag, which FullscreenChangedCommand flips on
     * each accepted notifyFullscreenChanged call. Starting from false, one call makes it true and
     * a second returns it to false.
     */
    @JvmName("isInFullscreen\$sdk_release")
    internal fun isInFullscreen(): Boolean =
        isPlayerWebViewReady.get() && playerWebView?.controller?.playbackPermitted == true

    internal fun triggerFullscreenRequestedEvent() {
        tryToPerformCommand(FullscreenToggleAction(this))
    }

    /**
     * Each accepted call flips the tracked flag rather than setting a value. isInFullscreen
     * therefore stays right only if calls match actual layout changes one for one, and calls made
     * before readiness are dropped.
     */
    public fun notifyFullscreenChanged() {
        tryToPerformCommand(FullscreenChangedCommand(this))
    }

    internal fun registerAdContainerView(
        adContainerView: AdContainerView,
        imaWrapper: ImaSession
    ) {
        val container = containerView
        // An ad view held by another parent is detached first, since a view can have only one
        // parent. If it already sits in this container, it is removed and re-added at the end,
        // drawing on top. A parent that is not a ViewGroup makes the method return without storing
        // the session.
        when (val parent = adContainerView.parent) {
            null -> {
                container.addView(
                    adContainerView,
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                )
                container.adContainerView = adContainerView
            }
            is ViewGroup -> {
                parent.removeView(adContainerView)
                container.addView(
                    adContainerView,
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                )
                container.adContainerView = adContainerView
            }
            else -> return
        }

        // Stored only after the view is in place, so PauseCommand never sees a session whose ad
        // view was not attached here.
        this.imaWrapper = imaWrapper
    }

    /**
     * Swaps the container: removeAllViews drops the current one, the new one fills this view, and
     * from then on adContainerView and playerWebView read from it. The old container's children
     * are not moved over, and a parent that is not a ViewGroup leaves everything unchanged.
     */
    internal fun registerContainerView(containerView: PlayerContainerView) {
        when (val parent = containerView.parent) {
            null -> {
                removeAllViews()
                addView(containerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                this.containerView = containerView
            }
            is ViewGroup -> {
                parent.removeView(containerView)
                removeAllViews()
                addView(containerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                this.containerView = containerView
            }
        }
    }

    /**
     * Called from WebViewSetupListener on setup success, before the ready flag is set. It attaches
     * the web view to whichever container is current at that moment.
     */
    internal fun registerPlayerWebView(playerWebView: PlayerWebView) {
        val container = containerView
        // Detaching from a previous parent first avoids adding a view that already has one. In
        // both branches the container's reference is updated only after the view is added.
        when (val parent = playerWebView.parent) {
            null -> {
                container.addView(playerWebView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                container.playerWebView = playerWebView
            }
            is ViewGroup -> {
                parent.removeView(playerWebView)
                container.addView(playerWebView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                container.playerWebView = playerWebView
            }
        }
    }
}
