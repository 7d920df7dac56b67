/*
 * Passes a scale mode string to the player's web view, if one exists.
 */
package com.dailymotion.player.android.sdk

internal class SetScaleModeAction(
    private val playerView: PlayerView,
    private val scaleMode: String,
) : () -> Unit {
    override fun invoke() {
        playerView.playerWebView?.setScaleMode(scaleMode)
    }
}
