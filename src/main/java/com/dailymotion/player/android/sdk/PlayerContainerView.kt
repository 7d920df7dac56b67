package com.dailymotion.player.android.sdk

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.webview.PlayerWebView

// this is the holder of the player web view and the ad container in the view hierarchy
internal class PlayerContainerView(context: Context) : FrameLayout(context) {
    /**
     * Black background so letterboxed areas around the web view stay black.
     */
    init {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * References are tracked here so PlayerView can reach the web view and ad view after the
     * container is moved between hosts.
     */
    var adContainerView: AdContainerView? = null
    var playerWebView: PlayerWebView? = null
}
