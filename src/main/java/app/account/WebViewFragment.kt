/*
 * Shows a web page whose address arrives in the fragment arguments and lets both the back button
 * and the title return through the activity's back handling. It also reports a page view whose
 * source is derived from that address.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsHelper
import app.navigation2.WebViewRoute
import app.tracking.trackPageView
import com.telsano.sydaro.R
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class WebViewFragment : Fragment() {

    val tracker = inject<AnalyticsHelper>()

    lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_webview, container, false)

        webView = rootView.findViewById(R.id.webView)
        // Scripts are enabled before loadUrl, so the first page already runs with them.
        webView.settings.javaScriptEnabled = true

        val url = arguments?.getString("WEB_VIEW_URL") ?: ""
        webView.loadUrl(url)

        with(rootView) {
            findViewById<ImageView>(R.id.backButton)!!.setOnClickListener {
                activity?.onBackPressed()
            }

            findViewById<TextView>(R.id.titleTextView)!!.setOnClickListener {
                activity?.onBackPressed()
            }
        }

        val slashIndex = url.trim().trim().indexOf('/')
        // Falls back to the whole url when the substring cannot be taken
        val pageName = runCatching {
            // With no slash, the first 25 characters are dropped, and an address shorter than 25
            // characters throws here, which leads to the fallback above.
            if (slashIndex != -1) url.substring(slashIndex + 1) else url.substring(25)
        }.getOrDefault(url)

        tracker.value.trackPageView(
            webViewRoute = WebViewRoute.route,
            trackingSource = pageName
        )

        return rootView
    }

}
