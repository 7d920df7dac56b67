/*
 * Mutes or unmutes two things: the ad container view, while content is paused for an ad, and the
 * web player, through its command bridge.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.webview.bridge.MuteEvent
import com.dailymotion.player.android.sdk.webview.bridge.UnmuteEvent

/**
 * mute or unmute the player, based on a mute value
 */
internal class MuteToggleAction(private val playerView: PlayerView, private val mute: Boolean) : () -> Unit {
    override fun invoke() {
        if (mute) {
            // Runs only while content is paused; a missing wrapper or an empty reference skips the
            // ad view.
            playerView.imaWrapper?.takeIf { it.contentPaused }
                ?.let { imaWrapper -> (imaWrapper.spareViewRef.get() as AdContainerView?)?.mute() }
            // The web player gets the mute command whether or not an ad view was muted.
            playerView.playerWebView?.controller?.let { it.playerCommandBridge.sendCommand(MuteEvent()) }
        } else {
            playerView.imaWrapper?.takeIf { it.contentPaused }
                ?.let { imaWrapper -> (imaWrapper.spareViewRef.get() as AdContainerView?)?.unMute() }
            playerView.playerWebView?.controller?.let { it.playerCommandBridge.sendCommand(UnmuteEvent()) }
        }
    }
}
