/*
 * Registers the player view and listeners with the web view's controller, then asks the web view
 * to load a blank page followed by the player URL.
 */
package com.dailymotion.player.android.sdk.webview

import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener

internal suspend fun PlayerWebView.loadUrlContinuation(
    playerView: PlayerView,
    setupListener: Dailymotion.PlayerSetupListener,
    playerListener: PlayerListener?,
    videoListener: VideoListener?,
    adListener: AdListener?,
    url: String
) {
  // Runs before either load, so the controller already holds the view and listeners when loading
  // starts.
  controller.setUpPlayer(
      playerView,
      this@loadUrlContinuation,
      setupListener,
      playerListener,
      videoListener,
      adListener
  )

  // Load a blank page first, then the player URL.
  loadUrl("about:blank:")

  // Nothing here suspends or waits for the blank page; each loadUrl only starts a load, so this
  // returns before url has finished loading.
  loadUrl(url)
}
