package com.dailymotion.player.android.sdk

/**
 * set video quality on a predefined value
 */
internal class SetQualityAction(
    private val playerView: PlayerView,
    private val quality: String?
) : () -> Unit {
    override fun invoke() {
        // A null quality is passed on to the web view unchanged.
        playerView.playerWebView?.setQuality(quality)
    }
}
