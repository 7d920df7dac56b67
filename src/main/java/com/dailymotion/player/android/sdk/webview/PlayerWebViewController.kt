/*
 * Connects a player web view to native listeners and to the IMA and OMID managers. setUpPlayer
 * loads consent, prepares the OMID session when the ads SDK is present, attaches both bridges to
 * the web view and stores the view and listeners. Each JSON payload from the page reaches
 * handleEvent, which parses it into a typed event and dispatches it to the setup, player, video or
 * ad listener, then forwards the raw payload to the enabled OMID and IMA sessions. Errors from
 * events and from page loading all pass through reportError, which switches from the setup-failure
 * callback to the player-error callback once ApiReadyEvent sets setupSucceeded. setUpPlayer must
 * run first, because handleEvent returns early while playerView is null.
 */
package com.dailymotion.player.android.sdk.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.Dailymotion.PlayerSetupListener
import com.dailymotion.player.android.sdk.Logger
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.ads.ima.ImaManager
import com.dailymotion.player.android.sdk.ads.omid.OmidManager
import com.dailymotion.player.android.sdk.consent.ConsentManager
import com.dailymotion.player.android.sdk.ima.ImaCallbackForwarder
import com.dailymotion.player.android.sdk.ima.ImaEvents
import com.dailymotion.player.android.sdk.ima.ImaSession
import com.dailymotion.player.android.sdk.ima.PlayerActionCallbackImpl
import com.dailymotion.player.android.sdk.ima.PlayerStateCallbackImpl
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.omid.OmidSetup
import com.dailymotion.player.android.sdk.webview.bridge.JsCommandSender
import com.dailymotion.player.android.sdk.webview.bridge.NativeBridge
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.error.PlayerErrorFactory
import com.dailymotion.player.android.sdk.webview.events.AdClickEvent
import com.dailymotion.player.android.sdk.webview.events.AdCompanionsEvent
import com.dailymotion.player.android.sdk.webview.events.AdDurationChangeEvent
import com.dailymotion.player.android.sdk.webview.events.AdImpressionEvent
import com.dailymotion.player.android.sdk.webview.events.AdPauseEvent
import com.dailymotion.player.android.sdk.webview.events.AdPlayEvent
import com.dailymotion.player.android.sdk.webview.events.AdStartEvent
import com.dailymotion.player.android.sdk.webview.events.AdTimeUpdateEvent
import com.dailymotion.player.android.sdk.webview.events.ApiReadyEvent
import com.dailymotion.player.android.sdk.webview.events.EndEvent
import com.dailymotion.player.android.sdk.webview.events.ErrorEvent
import com.dailymotion.player.android.sdk.webview.events.FullscreenChangeEvent
import com.dailymotion.player.android.sdk.webview.events.FullscreenToggleRequestedEvent
import com.dailymotion.player.android.sdk.webview.events.ImaAdRequestedEvent
import com.dailymotion.player.android.sdk.webview.events.ImaAdStoppedEvent
import com.dailymotion.player.android.sdk.webview.events.PauseEvent
import com.dailymotion.player.android.sdk.webview.events.PlayEvent
import com.dailymotion.player.android.sdk.webview.events.PlaybackReadyEvent
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent.AdEnd
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent.AdLoaded
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent.PlaybackPermission
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent.PlayerState
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent.VideoChange
import com.dailymotion.player.android.sdk.webview.events.PlayerEventParser
import com.dailymotion.player.android.sdk.webview.events.PlayingEvent
import com.dailymotion.player.android.sdk.webview.events.PresentationModeChangeEvent
import com.dailymotion.player.android.sdk.webview.events.ProgressEvent
import com.dailymotion.player.android.sdk.webview.events.QualitiesAvailableEvent
import com.dailymotion.player.android.sdk.webview.events.QualityChangeEvent
import com.dailymotion.player.android.sdk.webview.events.ScaleModeChangeEvent
import com.dailymotion.player.android.sdk.webview.events.SeekedEvent
import com.dailymotion.player.android.sdk.webview.events.SeekingEvent
import com.dailymotion.player.android.sdk.webview.events.StartEvent
import com.dailymotion.player.android.sdk.webview.events.SubtitleChangeEvent
import com.dailymotion.player.android.sdk.webview.events.SubtitlesAvailableEvent
import com.dailymotion.player.android.sdk.webview.events.TimeUpdateEvent
import com.dailymotion.player.android.sdk.webview.events.VideoDurationChangeEvent
import com.dailymotion.player.android.sdk.webview.events.VideoEndEvent
import com.dailymotion.player.android.sdk.webview.events.VideoStartEvent
import com.dailymotion.player.android.sdk.webview.events.VolumeChangeEvent
import com.dailymotion.player.android.sdk.webview.events.WaitingEvent
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenHolder
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenPlayerWebViewDialogFragment
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Binds the player bridges to the provided web view and handles all its events.
 *
 * @property playerCommandBridge object used to send JavaScript commands to the JS SDK API
 * @property playerNativeBridge object used to listen JavaScript events from the JS SDK API
 * @property playerEventFactory factory used to create [PlayerEvent]s from JSON
 * @property playerErrorFactory factory used to create [PlayerError]s from error events
 */
internal class PlayerWebViewController(
  val playerCommandBridge:  JsCommandSender,
  private val playerNativeBridge: NativeBridge,
  private val playerEventFactory: PlayerEventParser,
  private val playerErrorFactory: PlayerErrorFactory,
  private val consentManager: ConsentManager,
  private val imaDebugHelper: ImaEvents
): WebViewCallbacks {

  /**
   * Present the playback view
   */
  private var playerView: PlayerView? = null

  /**
   * The associated [WebView] for playback.
   */
  private var playerInstance: PlayerWebView? = null

  /**
   * Built lazily on the first ImaAdRequestedEvent. This class never clears it, so one session
   * serves every later ad request.
   */
  private var imaController: ImaSession? = null
  /**
   * Created at most once, in setUpPlayer. Later setUpPlayer calls keep the existing session
   * because of its null check.
   */
  private var omidSession: OmidSetup? = null

  /**
   * Listener for player setup stage.
   */
  private var setupListener: PlayerSetupListener? = null

  /**
   * Listener for player events.
   */
  private var playerListener: PlayerListener? = null

  /**
   * Listener for video events.
   */
  private var videoListener: VideoListener? = null

  /**
   * Listener for ad events.
   */
  private var adListener: AdListener? = null

  /**
   * Holds the last fullscreen flag from FullscreenChangeEvent. FullscreenToggleRequestedEvent
   * reads it: false opens the fullscreen dialog, true exits it.
   */
  var playbackPermitted = false
  /**
   * Overwritten by every VolumeChangeEvent before the player listener is told.
   */
  var muted = false
  /**
   * Receives PlayerState events only. setUpPlayer resets it to null, so it must be assigned after
   * setup.
   */
  var playerStateListener: PlayerStateCallback? = null
  /**
   * When non-null, IMA ad-request payloads are replaced by a request carrying this URL (see the
   * end of handleEvent).
   */
  var adTagUrl: String? = null
  /**
   * Decides where reportError sends errors. It is false from the start of each setUpPlayer until
   * an ApiReadyEvent arrives.
   */
  private val setupSucceeded = AtomicBoolean(false)

  /**
   * Binds the player view, its web view and the listeners, after loading the consent string
   * and, when the ads SDK is available, the advertising info.
   * @param playerView the view presenting the player.
   * @param playerWebView the WebView to use for playback.
   * @param setupListener the callback for the player setup result.
   * @param playerListener the listener for player events.
   * @param videoListener the listener for video events.
   * @param adListener the listener for ad events.
   */
  suspend fun setUpPlayer(
    playerView: PlayerView,
    playerWebView: PlayerWebView,
    setupListener: PlayerSetupListener?,
    playerListener: PlayerListener?,
    videoListener: VideoListener?,
    adListener: AdListener?
  ) {
    // The application context is used for consent, advertising info and OMID activation instead of
    // the view's own context.
    val applicationContext = playerView.context.applicationContext

    // This is a suspend call, so setup pauses here until the consent string is loaded, before any
    // bridge touches the web view.
    consentManager.loadConsentString(applicationContext)

    // Resetting here means errors raised while this new page loads go to onPlayerSetupFailed, even
    // if an earlier setup had succeeded.
    this.setupSucceeded.set(false)

    if (Dailymotion.isAdsSdkAvailable()) {
      DailymotionAds.fetchAdvertisingInfo(applicationContext)
      if (Dailymotion.isAdsSdkAvailable() && omidSession == null) {
        // The session records whether OMID is available. When it is not, activation and later
        // event forwarding are skipped.
        val session = OmidSetup(DailymotionAds.isOmidAvailable(), OmidManager)
        if (session.enabled) {
          session.omidManager.activateIfNeeded(applicationContext)
        }
        omidSession = session
      }
    }

    // The bridge is handed this controller, which implements WebViewCallbacks, as its event
    // listener.
    playerNativeBridge.eventListener = ControllerBridge(this)
    playerNativeBridge.attachToWebView(playerWebView)
    // The command bridge gets the same web view, so commands and events use one page.
    playerCommandBridge.bindWebView(playerWebView)

    // Drops any state listener from an earlier setup. Callers must set a new one after this call
    // returns.
    playerStateListener = null

    // Set listeners
    this.playerView = playerView
    // The web view is stored; the OMID and IMA forwarding at the end of handleEvent only runs once
    // this is non-null.
    this.playerInstance = playerWebView
    this.setupListener = setupListener
    this.playerListener = playerListener
    this.videoListener = videoListener
    this.adListener = adListener
  }

  /**
   * Parses the payload, dispatches the typed event to one listener, then forwards the raw text to
   * the measurement and ad sessions. Forwarding happens even when parsing fails.
   */
  override fun handleEvent(eventPayload: String) {
    // Events that arrive before setUpPlayer has stored a view are dropped entirely, including the
    // forwarding.
    val playerView = playerView ?: return
    // A blank payload, invalid JSON, or a missing "event" key all yield null. That matches the
    // `null -> {}` branch, and only the forwarding below still runs.
    val playerEvent = try {
      if (eventPayload.isBlank().not()) {
        // Parse the JSON object to determine the event
        val json = JSONObject(eventPayload)
        // getString throws when "event" is absent. The catch below then turns the event into null.
        val eventname = json.getString("event")

        // Parse the event now a differentiate it based on
        // it's name.
        playerEventFactory.create(eventname, eventPayload, json)
      } else null
    } catch (exception: Exception) {
      Logger.logError(
        "Exception caught while parsing event: $eventPayload. " +
            "Reason: ${exception.localizedMessage}"
      )
      // Always return a null value whenever an exception occurs.
      null
    }

    // Callback the listener associated and pass the event.
    when (playerEvent) {
      // Player setup listener
      is ApiReadyEvent -> {
        // The flag is set before the success callback, so any error reported from inside
        // onPlayerSetupSuccess already goes to playerListener.
        setupSucceeded.set(true)
        setupListener?.onPlayerSetupSuccess(playerView)
      }

      // Player listeners
      is EndEvent -> playerListener?.onPlayerEnd(playerView)
      is ErrorEvent -> {
        // The error event is converted into a PlayerError and routed like the load errors below.
        val error = playerErrorFactory.build(playerEvent)
        reportError(error)
      }
      is PlaybackReadyEvent -> playerListener?.onPlayerCriticalPathReady(playerView)
      is PlaybackPermission -> playerListener?.onPlayerPlaybackPermission(playerView, playerEvent)
      is PlayerState -> playerStateListener?.onPlayerStateReceived(playerView, playerEvent)
      is ScaleModeChangeEvent -> playerListener?.onPlayerScaleModeChange(
        playerView,
        playerEvent.scaleMode
      )

      is StartEvent -> playerListener?.onPlayerStart(playerView)
      is VolumeChangeEvent -> {
        muted = playerEvent.muted
        playerListener?.onPlayerVolumeChange(
          playerView, playerEvent.volume, muted
        )
      }

      is VideoChange -> playerListener?.onPlayerVideoChange(playerView, playerEvent)
      is FullscreenChangeEvent -> playbackPermitted = playerEvent.fullscreen
      is FullscreenToggleRequestedEvent -> {
        // For example, with playbackPermitted false, the view is parked in FullscreenHolder and a
        // new dialog fragment is handed to the listener. With it true, the held fragment, if any,
        // is dismissed and onFullscreenExit is sent.
        if (!playbackPermitted) {
          // The view is stored before the fragment is created and passed on.
          FullscreenHolder.playerView = playerView
          playerListener?.onFullscreenRequested(FullscreenPlayerWebViewDialogFragment())
        } else {
          FullscreenHolder.fragment?.exitFullscreenDialogFragment()
          playerListener?.onFullscreenExit(playerView)
        }
      }
      is PresentationModeChangeEvent -> {}
      // Video listeners
      is WaitingEvent -> videoListener?.onVideoBuffering(playerView)
      is VideoDurationChangeEvent -> videoListener?.onVideoDurationChange(playerView, playerEvent.duration)
      is VideoEndEvent -> videoListener?.onVideoEnd(playerView)
      is PauseEvent -> videoListener?.onVideoPause(playerView)
      is PlayEvent -> videoListener?.onVideoPlay(playerView)
      is PlayingEvent -> videoListener?.onVideoPlaying(playerView)
      is ProgressEvent -> videoListener?.onVideoProgress(playerView, playerEvent.time)
      is QualitiesAvailableEvent -> videoListener?.onVideoQualitiesReady(
        playerView, playerEvent.qualities
      )

      is QualityChangeEvent -> videoListener?.onVideoQualityChange(playerView, playerEvent.quality)
      is SeekedEvent -> videoListener?.onVideoSeekEnd(playerView, playerEvent.time)
      is SeekingEvent -> videoListener?.onVideoSeekStart(playerView, playerEvent.time)
      is VideoStartEvent -> videoListener?.onVideoStart(playerView)
      is SubtitleChangeEvent -> videoListener?.onVideoSubtitlesChange(playerView, playerEvent.subtitle)
      is SubtitlesAvailableEvent -> videoListener?.onVideoSubtitlesReady(
        playerView, playerEvent.subtitles
      )

      is TimeUpdateEvent -> videoListener?.onVideoTimeChange(playerView, playerEvent.time)
      // Ad listeners
      is AdClickEvent -> adListener?.onAdClick(playerView)
      is AdCompanionsEvent -> adListener?.onAdCompanionsReady(playerView)
      is AdDurationChangeEvent -> adListener?.onAdDurationChange(playerView, playerEvent.duration)
      is AdEnd -> adListener?.onAdEnd(playerView, playerEvent)
      is AdImpressionEvent -> adListener?.onAdImpression(playerView)
      is AdLoaded -> adListener?.onAdLoaded(playerView, playerEvent)
      is AdPauseEvent -> adListener?.onAdPause(playerView)
      is AdPlayEvent -> adListener?.onAdPlay(playerView)
      is AdStartEvent -> adListener?.onAdStart(
        playerView, playerEvent.type, playerEvent.position
      )

      is AdTimeUpdateEvent -> adListener?.onAdTimeChange(playerView, playerEvent.time)
      is ImaAdRequestedEvent -> {
        // Only the first ad request builds a session. Later requests skip this block and reach the
        // existing session through the forwarding below.
        if (Dailymotion.isAdsSdkAvailable() && imaController == null) {
          val adsManager = ImaSession(
            DailymotionAds.isImaAvailable(),
            ImaManager,
            playerView,
            playerCommandBridge
          )

          // The container is created and registered with the view even when adsEnabled is false.
          val adContainerView = AdContainerView(playerView.context)
          playerView.registerAdContainerView(adContainerView, adsManager)

          if (adsManager.adsEnabled) {
            // A weak reference lets the session point at the container without keeping it alive.
            adsManager.spareViewRef = WeakReference(adContainerView)
            // The state, action and event callbacks all wrap the same session, so IMA talks back
            // through it.
            adsManager.imaManager.initialize(
              adContainerView,
              PlayerStateCallbackImpl(adsManager),
              PlayerActionCallbackImpl(adsManager),
              ImaCallbackForwarder(adsManager)
            )
          }

          // The session is stored even when ads are disabled. That still blocks a second session,
          // and the adsEnabled checks below skip forwarding to it.
          imaController = adsManager
        }
      }
      is ImaAdStoppedEvent -> {}
      // Unknown event
      null -> {}
    }

    // Runs for every payload, parsed or not, but only after a web view has been bound.
    playerInstance?.let { webView ->
      omidSession?.let { session ->
        if (session.enabled) {
          // OMID receives the original payload before any ad-tag override, so it never sees the
          // replacement request.
          session.omidManager.onPlayerEvent(webView, eventPayload)
        }
      }

      // Replace the ad request of the web player with the overriding ad tag URL
      adTagUrl?.let { adTag ->
        if (imaDebugHelper.isImaAdRequested(eventPayload)) {
          // The replacement payload has the ad-request event name, the overriding tag and a fixed
          // vastLoadTimeout of 7990.
          val debugPayload = JSONObject().apply {
            put("event", "ima_ad_requested")
            put("adTagUrl", adTag)
            put("vastLoadTimeout", 7990L)
          }
          Logger.logInfo("Override PlayerWeb adTagUrl. Use instead: $adTag")
          val payload = debugPayload.toString()
          imaController?.let { ads ->
            if (ads.adsEnabled) {
              // The replacement only reaches IMA when a session exists and is enabled. Otherwise
              // the ad request is dropped.
              ads.imaManager.onPlayerEvent(webView, payload)
            }
          }
          // Returning here stops the original payload from also being forwarded to IMA, so IMA
          // sees exactly one ad request.
          return
        }
      }

      // ima ads
      imaController?.let { adsRenderingSettings ->
        if (adsRenderingSettings.adsEnabled) {
          // Every other payload is forwarded unchanged, whether or not it parsed.
          adsRenderingSettings.imaManager.onPlayerEvent(webView, eventPayload)
        }
      }
    }
  }

  /**
   * Forward player load error (API < 23).
   */
  override fun onReceivedError(error: PlayerError) = reportError(error)

  /**
   * Forward player load error.
   */
  override fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) {
    // A null error produces the literal text "null" for the code and description, because toString
    // is called on the null result.
    val playerError = PlayerError(
      error?.errorCode.toString(),
      "Error while loading url: ${request?.url}",
      error?.description.toString()
    )

    // The log holds only the description. The request URL goes into the PlayerError message.
    Logger.logError("WebView received an error: ${error?.description}")

    reportError(playerError)
  }

  /**
   * Forward HTTP server error.
   */
  override fun onReceivedHttpError(
    request: WebResourceRequest?, error: WebResourceResponse?
  ) {
    // A null response likewise yields the strings "null" for the status and the reason phrase.
    val playerError = PlayerError(
      error?.statusCode.toString(),
      "Received http error while loading url: ${request?.url}",
      error?.reasonPhrase.toString()
    )

    Logger.logError("WebView received an HTTP error: ${error?.statusCode}")

    reportError(playerError)
  }


  /**
   * Forward error to the appropriated listener.
   */
  private fun reportError(error: PlayerError) {
    // For example, a 404 while the page loads arrives before ApiReadyEvent, so it goes to
    // onPlayerSetupFailed. The same error after ApiReadyEvent goes to onPlayerError.
    if (setupSucceeded.get()) {
      // Nothing is reported if no view is bound yet, even though setup has succeeded.
      playerView?.let { playerListener?.onPlayerError(it, error) }
    } else {
      setupListener?.onPlayerSetupFailed(error)
    }
  }
}
