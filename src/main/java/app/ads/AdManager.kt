/*
 * Sets up banner ads and the consent step that comes before them. loadBanner sizes an AdView,
 * builds a request tagged with the channel pid, attaches an AdLoadListener that reports and
 * retries, then starts the load. consentRequest runs ConsentRequestCoroutine on the main
 * dispatcher. That coroutine stores the UMP ConsentInformation in consentInfo and creates a
 * ResponseCallback that sets initialized before calling MobileAds.initialize, so both fields guard
 * repeated work for this instance.
 */
package app.ads

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.domain.AdConsentProvider
import app.model.BannerSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdManager  :AdConsentProvider{
    /**
     * ResponseCallback sets this to true before MobileAds.initialize, so initialize runs at most
     * once per AdManager even if the consent success path fires twice.
     */
    var initialized:AtomicBoolean= AtomicBoolean()
    companion object {
        @JvmStatic
        fun loadBanner(
            view: AdView,
            adUnit: String,
            adSize: BannerSize,
            channelPid: String?,
            callback: BannerAdFactory
        ) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // The layout size is the dp size converted to pixels. For example, a 320x50 banner at
            // density 2.0 becomes 640x100 px, while AdSize below keeps the dp values.
            view.layoutParams = ViewGroup.LayoutParams(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    adSize.width.toFloat(),
                    view.context.resources.displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    adSize.height.toFloat(),
                    view.context.resources.displayMetrics
                ).toInt()
            )
            view.setAdSize(AdSize(adSize.width, adSize.height))
            view.adUnitId=adUnit
            val builder = AdRequest.Builder()
            // The request is built first and both targeting keys are then put into its custom
            // targeting bundle with the same channel pid. AdLoadListener reuses this same request
            // object on every retry.
            val request=builder.build().apply {
                customTargeting.putString("pids", channelPid)
                customTargeting.putString("gavetas", channelPid)
            }
            // The listener is attached before loadAd so the first outcome is also reported.
            view.adListener = AdLoadListener( callback,view,request )
            view.loadAd(request)
        }
    }

    /**
     * Holds the UMP consent information once fetched. While it is non-null, consentRequest returns
     * null at once.
     */
    var consentInfo: ConsentInformation? = null

    /**
     * Asks UMP for consent on the main thread with the activity that starts the app, once a run (a
     * later activity finds consentInfo set), and initializes MobileAds once ads may be requested
     * (ConsentRequestCoroutine). Returns the consent error, or null.
     */
    suspend fun consentRequest(activity: FragmentActivity): Any? =
        if (consentInfo != null) null
        else withContext(Dispatchers.Main, ConsentRequestCoroutine(this, activity, null) as suspend CoroutineScope.() -> Any?)
}
