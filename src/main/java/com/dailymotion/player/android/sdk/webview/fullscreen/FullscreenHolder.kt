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
