package com.dailymotion.player.android.sdk.ads.ima

import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import org.json.JSONObject

/**
 * Plays the ads the web player asks for with the Google IMA SDK, in the native ad container laid
 * over the player: "ima_ad_requested" events request the ad tag, and every IMA ad event is
 * reported back through the [ImaCallback] (which sends it on to the web player).
 */
internal object ImaManager {

    /** What the ad overlay needs to know about the player. */
    interface PlayerStateCallback {
        fun isInFullscreen(): Boolean
        fun isMuted(): Boolean
    }

    /** What the ad overlay asks the player to do. */
    interface PlayerActionCallback {
        fun mute()
        fun unMute()
        fun enterFullscreenTapped() {}
        fun exitFullscreenTapped() {}
    }

    private var adContainerView: AdContainerView? = null
    private var imaCallback: ImaCallback? = null
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null

    fun initialize(
        adContainerView: AdContainerView,
        playerStateCallback: PlayerStateCallback,
        playerActionCallback: PlayerActionCallback,
        imaCallback: ImaCallback,
    ) {
        release()
        this.adContainerView = adContainerView
        this.imaCallback = imaCallback
        adContainerView.adCallback = imaCallback
        adContainerView.initialize()

        val sdkFactory = ImaSdkFactory.getInstance()
        val adDisplayContainer =
            ImaSdkFactory.createAdDisplayContainer(adContainerView, adContainerView.videoAdPlayerAdapter!!)
        // The fullscreen buttons of the ad ask the player for the same toggle as its own button.
        val actions = object : PlayerActionCallback by playerActionCallback {
            override fun enterFullscreenTapped() = imaCallback.onEnterFullscreen()
            override fun exitFullscreenTapped() = imaCallback.onExitFullscreen()
        }
        adContainerView.initializeControlsView(
            adDisplayContainer,
            sdkFactory,
            actions,
            showMutedButton = playerStateCallback.isMuted(),
            showEnterFullscreenButton = !playerStateCallback.isInFullscreen(),
        )
        adContainerView.showControlsView(false)

        val settings = sdkFactory.createImaSdkSettings()
        adsLoader = sdkFactory.createAdsLoader(adContainerView.context, settings, adDisplayContainer).apply {
            addAdErrorListener { event -> imaCallback.adsLoaderError(errorJson(event)) }
            addAdsLoadedListener { event ->
                val manager = event.adsManager
                adsManager = manager
                adContainerView.adsManager = manager
                manager.addAdErrorListener { error -> imaCallback.adsManagerError(errorJson(error)) }
                manager.addAdEventListener(::onAdEvent)
                manager.init()
                imaCallback.adsLoaded()
            }
        }
    }

    /**
     * Handles the events of the web player that concern IMA.
     */
    fun onPlayerEvent(webView: WebView, payload: String) {
        val json = try {
            JSONObject(payload)
        } catch (exception: Exception) {
            return
        }
        when (json.optString("event")) {
            "ima_ad_requested" -> requestAds(json)
            "ima_ad_stopped" -> {
                adsManager?.destroy()
                adsManager = null
                adContainerView?.adsManager = null
            }
        }
    }

    private fun requestAds(json: JSONObject) {
        val loader = adsLoader ?: return
        val adTagUrl = json.optString("adTagUrl").takeIf { it.isNotBlank() } ?: return
        AdsLogger.logImaAction("requestAds: $adTagUrl")
        val request = ImaSdkFactory.getInstance().createAdsRequest().apply {
            this.adTagUrl = adTagUrl
            if (json.has("vastLoadTimeout")) {
                setVastLoadTimeout(json.optDouble("vastLoadTimeout").toFloat())
            }
        }
        loader.requestAds(request)
    }

    private fun onAdEvent(event: AdEvent) {
        val callback = imaCallback ?: return
        val container = adContainerView
        val adJson = container?.jsonEncoder?.encode(event.ad) ?: ""
        AdsLogger.logImaAction("adEvent: ${event.type}")
        when (event.type) {
            AdEvent.AdEventType.LOADED -> adsManager?.start()
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                callback.contentPauseRequested()
                container?.showControlsView(true)
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                callback.contentResumeRequested()
                container?.showControlsView(false)
            }
            AdEvent.AdEventType.STARTED -> callback.adStarted(adJson)
            AdEvent.AdEventType.FIRST_QUARTILE -> callback.adFirstQuartile()
            AdEvent.AdEventType.MIDPOINT -> callback.adMidPoint()
            AdEvent.AdEventType.THIRD_QUARTILE -> callback.adThirdQuartile()
            AdEvent.AdEventType.COMPLETED -> callback.adComplete()
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> callback.allAdsCompleted()
            AdEvent.AdEventType.CLICKED -> callback.adClicked()
            AdEvent.AdEventType.SKIPPED -> callback.adSkipped()
            AdEvent.AdEventType.PAUSED -> callback.adPause()
            AdEvent.AdEventType.RESUMED -> callback.adResume()
            AdEvent.AdEventType.AD_PROGRESS -> adsManager?.adProgress?.let { progress ->
                callback.adProgress(
                    JSONObject().apply {
                        put("time", progress.currentTimeMs / 1000.0)
                        put("duration", progress.durationMs / 1000.0)
                    }.toString()
                )
            }
            AdEvent.AdEventType.LOG -> AdsLogger.logError("imaLog: ${event.adData}")
            else -> Unit
        }
    }

    private fun errorJson(event: AdErrorEvent): String =
        JSONObject().apply {
            put("code", event.error.errorCodeNumber)
            put("message", event.error.message)
            put("type", event.error.errorType.name)
        }.toString()

    private fun release() {
        adsManager?.destroy()
        adsManager = null
        adsLoader?.release()
        adsLoader = null
        adContainerView?.release()
        adContainerView = null
        imaCallback = null
    }
}
