/*
 * Passes each banner load outcome to a BannerAdFactory callback, null on success or the error
 * message on failure. After a failure it reloads the same request on the main thread after a
 * delay.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import util.MainThread

class AdLoadListener(
    val callback :BannerAdFactory,
    val view:AdView,
    val request:AdRequest,
) : AdListener() {
    /**
     * Nothing here resets it on success, so the limit of five covers every failure in this
     * listener's life, not one streak.
     */
    var retryCount=0

    override fun onAdLoaded() {
       callback.invoke(null)
        super.onAdLoaded()
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        callback.invoke(p0.message)
        super.onAdFailedToLoad(p0)
        // retry the same request up to five times, five seconds apart
        val apiRetries=retryCount
        if (apiRetries < 5) {
            retryCount += 1
            MainThread.postDelayed(5000L) { view.loadAd(request) }
        }
    }
}
