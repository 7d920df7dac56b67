package com.dailymotion.player.android.sdk

/**
 * set video subtitles on a predefined value
 */
internal class SetSubtitlesAction(
    private val playerView: PlayerView,
    private val subtitles: String?
) : () -> Unit {
    override fun invoke() {
        // A null subtitle value is passed on to the web view unchanged.
        playerView.playerWebView?.setSubtitles(subtitles)
    }
}
