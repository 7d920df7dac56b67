package com.dailymotion.player.android.sdk.webview.fullscreen

/**
 * Screen orientation tracked by [OrientationHelper] (the code names this type AdUnit).
 */
internal enum class AdUnit {
    PORTRAIT,
    LANDSCAPE,
}
