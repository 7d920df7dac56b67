/*
 * Reads OmidManager.adDuration and rejects a non-positive value. It then builds a JSON object with
 * duration, mediaPlayerVolume and deviceVolume and hands it with "start" to b.e_2.a on
 * media.a.e.c().
 */
package com.dailymotion.player.android.sdk.ads.omid

import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.iab.omid.library.dailymotion.adsession.media.b_2
import org.json.JSONObject

internal object StartTracker : (b_2) -> Unit {
    // Publishes the media "start" event with the current ad duration and full player volume.
    override fun invoke(media: b_2) {
        val duration = OmidManager.adDuration
        // A duration of 0f or below throws before any of the calls on media below run.
        if (duration <= 0f) {
            throw IllegalArgumentException("Invalid Media duration")
        }
        com.iab.omid.library.dailymotion.d.e_2.a(media.a)
        val data = JSONObject()
        com.iab.omid.library.dailymotion.d.b_2.a(data, "duration", duration)
        com.iab.omid.library.dailymotion.d.b_2.a(data, "mediaPlayerVolume", 1f)
        com.iab.omid.library.dailymotion.d.b_2.a(data, "deviceVolume", com.iab.omid.library.dailymotion.b.f.a().a)
        com.iab.omid.library.dailymotion.b.e_2.a(media.a.e.c(), "publishMediaEvent", "start", data)
        AdsLogger.logOmidAction("start duration=${OmidManager.adDuration}")
    }
}
