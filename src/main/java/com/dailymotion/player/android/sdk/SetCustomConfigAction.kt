package com.dailymotion.player.android.sdk

/**
 * set the custom config map of the player
 */
internal class SetCustomConfigAction(
    private val playerView: PlayerView,
    private val customConfig: Map<String, String>
) : () -> Unit {
    override fun invoke() {
        // When no web view exists, the config is dropped without error.
        playerView.playerWebView?.setCustomConfig(customConfig)
    }
}
