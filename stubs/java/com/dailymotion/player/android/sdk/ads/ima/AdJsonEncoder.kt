// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.ads.ima

import com.google.ads.interactivemedia.v3.api.Ad
import org.json.JSONObject

/**
 * Describes an IMA ad as the JSON the web player expects in its "ad" payloads.
 */
internal class AdJsonEncoder {
    fun encode(ad: Ad?): String {
        if (ad == null) return ""
        return JSONObject().apply {
            put("adId", ad.adId)
            put("creativeId", ad.creativeId)
            put("creativeAdId", ad.creativeAdId)
            put("title", ad.title)
            put("description", ad.description)
            put("advertiserName", ad.advertiserName)
            put("duration", ad.duration)
            put("skipTimeOffset", ad.skipTimeOffset)
            put("skippable", ad.isSkippable)
            put("position", ad.adPodInfo.adPosition)
            put("totalAds", ad.adPodInfo.totalAds)
        }.toString()
    }
}
