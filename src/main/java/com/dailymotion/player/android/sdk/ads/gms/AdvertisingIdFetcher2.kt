package com.dailymotion.player.android.sdk.ads.gms

import android.content.Context
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Retrieves Google's advertising id and keeps it once a non-blank id is known.
 */
internal class AdvertisingIdFetcher2 {

    private var advertisingIdInfo: AdvertisingIdClient.Info? = null
    private val mutex = Mutex()

    /**
     * Callers are serialized by the mutex, so concurrent first calls trigger one lookup; later
     * calls return the kept info without touching Play services.
     */
    suspend fun fetchAdvertisingId(context: Context): AdvertisingIdClient.Info? {
        mutex.withLock {
            // A null info or a blank id both cause a new lookup, so a blank result is retried on
            // the next call.
            if (advertisingIdInfo?.id.isNullOrBlank()) {
                // The Play services lookup blocks, so it runs on the IO dispatcher while the lock
                // is held. Any failure, such as missing Play services, is logged and leaves no id.
                advertisingIdInfo = withContext(Dispatchers.IO) {
                    try {
                        AdvertisingIdClient.getAdvertisingIdInfo(context)
                    } catch (e: Exception) {
                        AdsLogger.logError("Exception caught while retrieving AAID: " + e.localizedMessage)
                        null
                    }
                }
                AdsLogger.logImaAction("Retrieved AAID=${advertisingIdInfo?.id}")
                DailymotionAds.setAdvertisingId(advertisingId = advertisingIdInfo?.id)
                val isLimitAdTrackingEnabled = advertisingIdInfo?.isLimitAdTrackingEnabled
                AdsLogger.logImaAction("Retrieved isLimitAdTrackingEnabled=$isLimitAdTrackingEnabled")
                DailymotionAds.setIsLimitAdTrackingEnabled(isLimitAdTrackingEnabled = isLimitAdTrackingEnabled)
            }
            return advertisingIdInfo
        }
    }
}
