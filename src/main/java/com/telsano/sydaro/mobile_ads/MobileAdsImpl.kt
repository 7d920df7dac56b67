/*
 * Creates and loads banner ads with the Google Mobile Ads SDK. init starts the SDK. load builds an
 * AdView sized and targeted from an AdUnit, then returns it at once while the ad loads in the
 * background. The private load extension reports each outcome through an onFinished callback,
 * which the public load turns into Timber logs. After a failed load, the listener schedules
 * another attempt with the same request.
 */
package com.telsano.sydaro.mobile_ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.telsano.sydaro.domain.extension.toDpMeasure
import com.telsano.sydaro.domain.model.AdUnit
import com.telsano.sydaro.domain.model.AdvertisingSize
import com.telsano.sydaro.util.launchDelayed
import timber.log.Timber

object MobileAdsImpl {

    fun init(context: Context) {
        // load does not call this itself, so the SDK is started only when a caller invokes init.
        MobileAds.initialize(context)
    }

    /**
     * Creates an [AdView] for the given ad unit and starts loading it.
     * Failures are logged and the view is returned anyway.
     */

    fun load(adUnit: AdUnit, context: Context): View {
        val adLayout = AdView(context)

        // The catch only covers errors thrown while the view is set up; load failures arrive later
        // through onFinished instead.
        return try {
            adLayout.load(

                /** Ad Unit Id **/

                adUnitId = adUnit.idOrDefault,

                /** Ad Unit Size **/

                adUnitSize = adUnit.sizeOrDefault,

                channelPid = adUnit.channelPid,

                onFinished = { error ->
                    if (error == null) {
                        Timber.tag("Advertising").d(
                            "MobileAds | Loaded: %s | %s | %s",
                            "channelPid: ${adUnit.channelPid}",
                            "adUnitId: ${adUnit.idOrDefault}",
                            "adUnitSize: ${adUnit.sizeOrDefault}",
                        )
                    } else {
                        Timber.tag("Advertising").e(
                            "MobileAds | Failed: %s | %s | %s | %s",
                            "channelPid: ${adUnit.channelPid}",
                            "adUnitId: ${adUnit.idOrDefault}",
                            "adUnitSize: ${adUnit.sizeOrDefault}",
                            "error: $error",
                        )
                    }
                },
            )

            adLayout
        } catch (error: Throwable) {
            Timber.tag("Advertising").e(error, "MobileAds | Failed | ${adUnit.channelPid} - ${error.message}")

            adLayout
        }
    }

    private fun AdView.load(
        adUnitId: String,
        adUnitSize: AdvertisingSize,
        channelPid: String,
        onFinished: (String?) -> Unit,
    ) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The layout size passes each dimension through toDpMeasure, while AdSize takes the raw
        // numbers, which the SDK reads as dp. For example, a 320 by 50 unit gives AdSize(320, 50).
        layoutParams = ViewGroup.LayoutParams(
            adUnitSize.width.toDpMeasure(context),
            adUnitSize.height.toDpMeasure(context)
        )

        adSize = AdSize(adUnitSize.width, adUnitSize.height)

        this.adUnitId = adUnitId

        val request = AdRequest.Builder()
            .build()

        // The same channelPid value is sent under both targeting keys.
        request.customTargeting.putString("pids", channelPid)
        request.customTargeting.putString("gavetas", channelPid)

        adListener = object : AdListener() {
            // Every failure is logged before the retry. Each failed retry schedules another one,
            // so this code sets no limit on attempts.
            override fun onAdFailedToLoad(error: LoadAdError) {
                onFinished(error.message)

                super.onAdFailedToLoad(error)

                // Retry loading after the default delay
                launchDelayed {
                    loadAd(request)
                }
            }

            override fun onAdLoaded() {
                onFinished(null)

                super.onAdLoaded()
            }
        }

        // The listener is attached before this first request, so the first outcome already reaches
        // onFinished.
        loadAd(request)
    }

    private fun onLoadLongClick(adView: AdView, adUnitId: String, view: View): Boolean {
        Toast.makeText(adView.context, "AdView: adUnitId=$adUnitId", Toast.LENGTH_SHORT).show()

        // Returning false leaves the long click unconsumed, so other long-click handling still
        // runs.
        return false
    }
}
