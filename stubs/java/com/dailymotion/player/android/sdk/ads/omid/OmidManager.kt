// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.ads.omid

import android.content.Context
import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.iab.omid.library.dailymotion.Omid
import org.json.JSONObject

/**
 * Open Measurement (IAB OMID) side of the player: activates the OM SDK, tells the web player which
 * OM partner and version it runs with, and follows the ad events of the web player (the ad
 * duration is what the media "start" event reports).
 */
internal object OmidManager {

    /** Receives failures of the OM SDK calls. */
    interface OmidErrorListener {
        fun onOmidError(error: String, exception: Exception, debug: String?)
    }

    private var errorListener: OmidErrorListener? = null

    /** Duration of the current ad in seconds, from its "ad_start" event. */
    var adDuration: Float = 0f

    fun setErrorListener(listener: OmidErrorListener?) {
        errorListener = listener
    }

    fun omidPartnerName(): String = "Dailymotion"

    fun omidPartnerVersion(): String = "1.0.6"

    fun omidSdkVersion(): String = Omid.getVersion()

    fun activateIfNeeded(context: Context) {
        try {
            if (!Omid.isActive()) {
                Omid.activate(context.applicationContext)
            }
        } catch (exception: Exception) {
            errorListener?.onOmidError("activate", exception, null)
        }
    }

    fun onPlayerEvent(webView: WebView, payload: String) {
        try {
            val json = JSONObject(payload)
            val event = OmidEventParser.parseEvent(json.optString("event"), payload, json) ?: return
            when (event) {
                is StartEvent -> adDuration = event.duration
                is AdEndEvent -> adDuration = 0f
                else -> Unit
            }
            AdsLogger.logOmidAction("event: ${json.optString("event")}")
        } catch (exception: Exception) {
            errorListener?.onOmidError("onPlayerEvent", exception, payload)
        }
    }
}
