/*
 * A one-argument callable whose role is fixed by the constructor that built it. Built with a
 * consent provider, it takes a Context, creates an AdView, starts loading it through
 * AdManager.loadBanner and returns the view. Built with only an AdUnit, it is the load callback
 * that logs the outcome. The loading role makes a second, logging instance for the same AdUnit and
 * passes it as the callback, so the logs and the retry listener share the unit's channel pid, id
 * and size. A missing id or size falls back to the literal YOUR_AD_UNIT_ID and BannerSize.BANNER.
 */
package app.ads

import android.content.Context
import app.domain.AdConsentProvider
import app.model.AdUnit
import app.model.BannerSize
import com.google.android.gms.ads.AdView
import logging.AppLog

class BannerAdFactory : (Any?) -> Any {
    val mode: Int
    val adUnit: AdUnit
    constructor(
        consentProvider: AdConsentProvider,
        adUnit: AdUnit
    ) {
        // Mode 1 selects the view-creating branch in invoke.
        this.mode = 1
        this.adUnit = adUnit
    }
    constructor(
        adUnit: AdUnit
    ) {
        // Mode 0 selects the logging branch.
        this.mode = 0
        this.adUnit = adUnit
    }

    override fun invoke(arg: Any?): Any {
        return when (mode) {
            0 -> {
                // reports the outcome of a banner load; arg is the error message, or null on success
                val error = arg as String?
                if (error == null) {
                    AppLog.logInfo(
                        "Advertising",
                        arrayOf(
                            "channelPid: " + adUnit.channelPid,
                            "adUnitId: " + (adUnit.id ?: "YOUR_AD_UNIT_ID"),
                            "adUnitSize: " + (adUnit.size ?: BannerSize.BANNER)
                        ),
                        "MobileAds | Loaded: %s | %s | %s"
                    )
                } else {
                    AppLog.logInfo(
                        "Advertising",
                        arrayOf(
                            "channelPid: " + adUnit.channelPid,
                            "adUnitId: " + (adUnit.id ?: "YOUR_AD_UNIT_ID"),
                            "adUnitSize: " + (adUnit.size ?: BannerSize.BANNER),
                            "error: $error"
                        ),
                        "MobileAds | Failed: %s | %s | %s | %s"
                    )
                }
                Unit
            }
            else -> {
                // creates the banner view for the given context and starts loading it
                val context = arg as Context
                val channelPid = adUnit.channelPid
                val view = AdView(context)
                // Any exception while setting up or starting the load is logged and not rethrown.
                // The AdView is still returned, possibly with no ad loading.
                runCatching {
                    AdManager.loadBanner(
                        view,
                        adUnit.id ?: "YOUR_AD_UNIT_ID",
                        adUnit.size ?: BannerSize.BANNER,
                        channelPid,
                        BannerAdFactory(adUnit)
                    )
                }.exceptionOrNull()?.let { e ->
                    AppLog.logFailure("Advertising", "MobileAds | Failed | " + channelPid + " - " + e.message, e)
                }
                // The return type is Any, so callers must cast the result back to AdView.
                view
            }
        }
    }

}
