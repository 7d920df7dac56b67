/*
 * A plain WebViewClient with no overridden behaviour.
 */
package com.telsano.sydaro.player.youtube

import android.webkit.WebViewClient

class YouTubeWebViewClient : WebViewClient()
