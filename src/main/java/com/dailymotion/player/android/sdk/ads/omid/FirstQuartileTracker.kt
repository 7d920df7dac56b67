/*
 * Given a b_2, passes media.a to e_2.a, hands "firstQuartile" to media.a.e.a, then logs the
 * action.
 */
package com.dailymotion.player.android.sdk.ads.omid

import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.iab.omid.library.dailymotion.adsession.media.b_2

internal object FirstQuartileTracker : (b_2) -> Unit {
    override fun invoke(media: b_2) {
        com.iab.omid.library.dailymotion.d.e_2.a(media.a)
        media.a.e.a("firstQuartile")
        AdsLogger.logOmidAction("firstQuartile")
    }
}
