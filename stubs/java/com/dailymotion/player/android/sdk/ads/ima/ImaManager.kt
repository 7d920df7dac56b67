// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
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
        AdsLogger.logImaAction("adEvent: ${event.type}")
        // Events the ad container handles go to it under its names (it reports them on to the
        // callback); the others go to the callback directly.
        val containerEvent = when (event.type) {
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                callback.contentPauseRequested()
                "onContentPauseRequested"
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                callback.contentResumeRequested()
                "onContentResumeRequested"
            }
            AdEvent.AdEventType.STARTED -> "onImpression"
            AdEvent.AdEventType.CLICKED -> "onClick"
            AdEvent.AdEventType.SKIPPED -> "onSkipped"
            AdEvent.AdEventType.COMPLETED -> "onCompleted"
            AdEvent.AdEventType.FIRST_QUARTILE -> "onFirstQuartile"
            AdEvent.AdEventType.MIDPOINT -> "onMidpoint"
            AdEvent.AdEventType.THIRD_QUARTILE -> "onThirdQuartile"
            AdEvent.AdEventType.LOADED -> {
                adsManager?.start()
                null
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                callback.allAdsCompleted()
                null
            }
            AdEvent.AdEventType.PAUSED -> {
                callback.adPause()
                null
            }
            AdEvent.AdEventType.RESUMED -> {
                callback.adResume()
                null
            }
            AdEvent.AdEventType.AD_PROGRESS -> {
                adsManager?.adProgress?.let { progress ->
                    callback.adProgress(
                        JSONObject().apply {
                            put("time", progress.currentTimeMs / 1000.0)
                            put("duration", progress.durationMs / 1000.0)
                        }.toString()
                    )
                }
                null
            }
            AdEvent.AdEventType.LOG -> {
                AdsLogger.logError("imaLog: ${event.adData}")
                null
            }
            else -> null
        } ?: return
        adContainerView?.videoAdPlayerAdapter?.adEventListeners?.forEach { it(containerEvent) }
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
