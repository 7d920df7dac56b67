/*
 * Shows a web page in a WebView with JavaScript enabled, taking its address from the arguments
 * that newInstance fills. A bare name is turned into a help page address under the backend route,
 * while anything containing "http" is kept as given. Back and header taps defer to the activity's
 * back handling, and the loaded address is reported to analytics with a content name cut from it.
 */
package com.telsano.sydaro.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.Backend
import com.telsano.sydaro.domain.BuildConfig
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.WebViewDestination
import org.koin.android.ext.android.inject

class WebViewFragment : Fragment() {
    companion object {
        private const val WEB_VIEW_URL = "WEB_VIEW_URL"

        fun newInstance(value: String) = WebViewFragment().apply {
            // With no configured homolog route, the fixed base address is used (through the
            // backend setting, like every other address).
            val route = Backend.url(BuildConfig.DEEPLINK_ROUTE_HOMOLOG ?: "https://www.videohub.example/")
            arguments = Bundle().apply {
                putString(
                    WEB_VIEW_URL,
                    if (value.contains("http").not())
                        String.format("%s%s%s%s", route,"ajuda/",value,"?hidemenu=true") else value
                )
            }
        }
    }

    private lateinit var webView: WebView
    private val analyticsManager: AnalyticsManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_faq, container, false).also { view ->
            webView = view.findViewById(R.id.faq_webview)
            webView.settings.javaScriptEnabled = true
            // Without the argument an empty address is loaded.
            val url = arguments?.getString(WEB_VIEW_URL) ?: ""
            webView.loadUrl(url)

            view.findViewById<ImageView>(R.id.content_detail_back_button).setOnClickListener {
                activity?.onBackPressed()
            }
            view.findViewById<TextView>(R.id.content_detail_header).setOnClickListener {
                activity?.onBackPressed()
            }

            firebaseScreen(url)
        }
    }

    private fun firebaseScreen(url: String) {
        // Skips the scheme's two slashes so the path after the host is used as content name
        val pos: Int = url.replaceFirst("/", "_").replaceFirst("/", "_").indexOf('/')
        val firstChar = runCatching {
            // With no slash after the host, the text from index 25 is used; an address shorter
            // than 25 characters throws and runCatching falls back to the whole address.
            if (pos != -1) url.substring(pos + 1) else url.substring(25)
        }
            .getOrDefault(url)

        analyticsManager.firebaseScreen(
            WebViewDestination.screenName,
            childTitle = firstChar
        )
    }
}
