// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview.fullscreen

import com.dailymotion.player.android.sdk.PlayerView

/**
 * Hands the inline player view to the fullscreen dialog fragment (which is created without
 * arguments) and keeps the shown fragment so it can be closed.
 */
internal object FullscreenHolder {
    var playerView: PlayerView? = null
    var fragment: FullscreenPlayerWebViewDialogFragment? = null
}
