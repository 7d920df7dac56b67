/*
 * Given a b_2, passes media.a to e_2.a, hands "midpoint" to media.a.e.a, then logs it.
 */
package com.dailymotion.player.android.sdk.ads.omid

import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.iab.omid.library.dailymotion.adsession.media.b_2

internal object MidpointTracker : (b_2) -> Unit {
    override fun invoke(media: b_2) {
        com.iab.omid.library.dailymotion.d.e_2.a(media.a)
        media.a.e.a("midpoint")
        AdsLogger.logOmidAction("midpoint")
    }
}
