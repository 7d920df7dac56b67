/*
 * Exposes this object to the page's JavaScript as window.dmpNativeBridge. getDmInternalData
 * answers the player's request for app, SDK and ad-tracking details. triggerEvent forwards player
 * events to eventListener through dispatchQueue. attachToWebView must run before the page can call
 * either method. Ad and measurement fields are filled only when the matching optional SDKs report
 * themselves available.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.Logger
import com.dailymotion.player.android.sdk.MainThreadDispatcher
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.ads.omid.OmidManager
import com.dailymotion.player.android.sdk.utils.KeepMarker
import com.dailymotion.player.android.sdk.webview.InternalData
import com.dailymotion.player.android.sdk.webview.PlatformResolver
import com.dailymotion.player.android.sdk.webview.PlayerParametersHolder
import com.dailymotion.player.android.sdk.webview.PlayerWebView
import org.json.JSONObject

/**
 * Make bridge communication between JavaScript to Native pusher publisher
 */
internal class NativeBridge(val context: Context, val internalDataBuilder: PlayerParametersHolder, val dispatchQueue: MainThreadDispatcher) {

    /**
     * Read when each posted event runs, not when it arrives, so a listener set or cleared in
     * between decides delivery; while it is null, events are dropped.
     */
    var eventListener: BridgeHandler? = null

    fun attachToWebView(webView: PlayerWebView) {
        // Reset previously associated bridge with WebView
        webView.removeJavascriptInterface("dmpNativeBridge")
        // Attach new bridge to WebView
        webView.addJavascriptInterface(this, "dmpNativeBridge")
    }

    /**
     * Called synchronously by JavaScript, which receives the returned JSON string. When the ads
     * SDK is missing, every ad field stays null. Within it, OM fields depend on OMID availability
     * and ima on IMA availability, independently of each other.
     */
    @JavascriptInterface
    @KeepMarker
    fun getDmInternalData(): String? {
        val adsSdkAvailable = Dailymotion.isAdsSdkAvailable()

        val deviceId: String?
        val limitAdTracking: Boolean?
        val omVersion: String?
        val omPartner: String?
        val omSdk: String?
        val ima: String?
        if (adsSdkAvailable) {
            deviceId = DailymotionAds.advertisingId()
            limitAdTracking = DailymotionAds.isLimitAdTrackingEnabled
            if (DailymotionAds.isOmidAvailable()) {
                omVersion = OmidManager.omidPartnerVersion()
                omPartner = OmidManager.omidPartnerName()
                omSdk = OmidManager.omidSdkVersion()
            } else {
                omPartner = null
                omVersion = null
                omSdk = null
            }
            ima = if (DailymotionAds.isImaAvailable()) DailymotionAds.imaVersion() else null
        } else {
            deviceId = null
            limitAdTracking = null
            omVersion = null
            omPartner = null
            omSdk = null
            ima = null
        }

        val customAppName = internalDataBuilder.playerParameters.customAppName
        // A custom app name set in the player parameters wins; otherwise the application package
        // name identifies the app.
        val appName: String = if (customAppName != null) {
            customAppName
        } else {
            context.applicationContext.packageName
        }

        val data = InternalData(appType = PlatformResolver.getPlatform(context), appName = appName, trackingAllowed = internalDataBuilder.playerParameters.allowAAID, deviceId = deviceId, limitAdTracking = limitAdTracking, omVersion = omVersion, omSdk = omSdk, omPartner = omPartner, ima = ima)
        val jsonObject = JSONObject()
        jsonObject.put("delegateFullscreen", data.delegateFullScreen)
        jsonObject.put("sdkVersion", data.sdkVersion)
        jsonObject.put("appType", data.appType.value)
        jsonObject.put("appName", data.appName)
        jsonObject.put("pubtool", data.pubtool)
        jsonObject.put("trackingAllowed", data.trackingAllowed)
        // Null values are left out entirely instead of written as JSON null, so with no ads SDK
        // the object holds only delegateFullscreen, sdkVersion, appType, appName, pubtool and
        // trackingAllowed.
        data.deviceId?.let { jsonObject.put("deviceId", it) }
        data.limitAdTracking?.let { jsonObject.put("limitAdTracking", it) }
        data.omVersion?.let { jsonObject.put("omVersion", it) }
        data.omPartner?.let { jsonObject.put("omPartner", it) }
        data.omSdk?.let { jsonObject.put("omSdk", data.omSdk) }
        data.ima?.let { jsonObject.put("ima", data.ima) }

        val commandValue = jsonObject.toString()
        Logger.trace("Received js command: dmInternalData: $commandValue")
        return commandValue
    }

    /**
     * Triggered from player when going to send an event
     */
    @JavascriptInterface
    @KeepMarker
    fun triggerEvent(e: String) {
        Logger.trace("Received js command: triggerEvent: $e")
        // JavaScript interface methods run off the main thread, so delivery is handed to
        // dispatchQueue. Blank event strings are discarded only when the posted task runs.
        dispatchQueue.post {
            if (e.isNotBlank()) {
                eventListener?.onPlayerEvent(e)
            }
        }
    }
}
