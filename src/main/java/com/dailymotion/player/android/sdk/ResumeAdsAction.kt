/*
 * Resumes playback: first the ad container view, if content is paused for an ad, then the web
 * player through a resume command.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.webview.bridge.ResumeEvent

/**
 * play or resume an existing player
 */
internal class ResumeAdsAction(private val playerView: PlayerView) : () -> Unit {
    override fun invoke() {
        playerView.imaWrapper?.takeIf { it.contentPaused }
            ?.let { imaWrapper -> (imaWrapper.spareViewRef.get() as AdContainerView?)?.resume() }
        // Sent even when an ad view was resumed.
        playerView.playerWebView?.controller?.let { it.playerCommandBridge.sendCommand(ResumeEvent()) }
    }
}
