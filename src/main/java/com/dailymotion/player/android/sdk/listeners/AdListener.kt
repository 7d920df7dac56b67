/*
 * Ad callbacks that a host can implement to follow ads in a PlayerView. Every method has an empty
 * default body, so an implementer overrides only the methods it needs.
 */
package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.utils.KeepMarker
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

@KeepMarker
interface AdListener {
  fun onAdStart(playerView: PlayerView, type: String, position: String) {}
  fun onAdImpression(playerView: PlayerView) {}
  fun onAdClick(playerView: PlayerView) {}
  fun onAdCompanionsReady(playerView: PlayerView) {}
  /**
   * Ad time arrives as a Double, while ad duration below is a Long.
   */
  fun onAdTimeChange(playerView: PlayerView, time: Double) {}
  fun onAdDurationChange(playerView: PlayerView, duration: Long) {}
  fun onAdLoaded(playerView: PlayerView, adLoaded: PlayerEvent.AdLoaded) {}
  fun onAdEnd(playerView: PlayerView, adEnd: PlayerEvent.AdEnd) {}
  fun onAdPlay(playerView: PlayerView) {}
  fun onAdPause(playerView: PlayerView) {}
}
