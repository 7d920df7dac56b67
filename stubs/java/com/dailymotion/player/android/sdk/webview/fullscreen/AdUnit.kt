// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview.fullscreen

/**
 * Screen orientation tracked by [OrientationHelper] (the code names this type AdUnit).
 */
internal enum class AdUnit {
    PORTRAIT,
    LANDSCAPE,
}
