package com.dailymotion.player.android.sdk.ads

import android.content.Context
import com.dailymotion.player.android.sdk.ads.gms.AdvertisingIdFetcher2
import com.dailymotion.player.android.sdk.ads.utils.RuntimeMarker
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/**
 * Central entry point for configuring and querying the Dailymotion Ads SDK.
 *
 * Example:
 *
 * ```kotlin
 * DailymotionAds.setLogLevel(LogLevel.All)
 * println(DailymotionAds.imaVersion())
 * ```
 */

@RuntimeMarker
object DailymotionAds {
    /** Canonical SDK version. */
    fun version(): String = "1.0.6 (12)"
    /** Google IMA SDK version in use. */
    fun imaVersion(): String = "3.29.0"
    /** Indicates that ads are supported in the current build. */
    fun isAvailable(): Boolean = true
    /**  Indicates that native OMID support is enabled for the host application. */
    fun isOmidAvailable(): Boolean = true

    /**
     * `true` when the Google IMA SDK is available on the classpath.
     */

    fun isImaAvailable(): Boolean = try {
        // getInstance is called only to force class loading; the result is discarded.
        ImaSdkFactory.getInstance(); true
    } catch (_: NoClassDefFoundError) {
        // Only a missing IMA class counts as unavailable; other errors still propagate.
        false
    }

    /**
     * Stays null until set internally; it is never cleared on a failed fetch.
     */
    private var advertisingId: String? = null

    /**
     * Last fetched advertising ID (`null` until [fetchAdvertisingInfo] succeeds).
     */
    fun advertisingId(): String? = advertisingId

    /**
     * Accepts null, so a later fetch can reset a previously known ID.
     */
    internal fun setAdvertisingId(advertisingId: String?) {
        this.advertisingId = advertisingId
    }

    /**
     * `true` when the user has enabled "limit ad tracking".
     */
    var isLimitAdTrackingEnabled: Boolean? = null
        /**
         * Public read, internal write only, through setIsLimitAdTrackingEnabled; null means not
         * yet known.
         */
        private set

    internal fun setIsLimitAdTrackingEnabled(isLimitAdTrackingEnabled: Boolean?) {
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled
    }

    /**
     * Loads the advertising identifier (and limit-ad-tracking flag).
     *
     * @param context Any context; its application context is used.
     */
    suspend fun fetchAdvertisingInfo(context: Context) {
        // The application context is passed so the fetcher holds no reference to an activity.
        AdvertisingIdFetcher2().fetchAdvertisingId(context.applicationContext)
    }


    /**
     * Sets the SDK logging levels.
     *
     * ```kotlin
     * DailymotionAds.setLogLevel(LogLevel.All)
     * DailymotionAds.setLogLevel(LogLevel.Error, LogLevel.Warning)
     * DailymotionAds.setLogLevel(LogLevel.None)
     * ```
     *
     * @param levelArgs One or more [LogLevel] values. Default is [LogLevel.Error] and [LogLevel.Warning].
     */
    fun setLogLevel(vararg levelArgs: LogLevel) = AdsLogger.setLogLevel(*levelArgs)
}
