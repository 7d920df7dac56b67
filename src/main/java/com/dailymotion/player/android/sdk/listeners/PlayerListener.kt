/*
 * Player-level and fullscreen callbacks for a PlayerView host. Each has an empty default body, so
 * only the callbacks that are needed have to be overridden.
 */
package com.dailymotion.player.android.sdk.listeners

import androidx.fragment.app.DialogFragment

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.utils.KeepMarker
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

@KeepMarker
interface PlayerListener {
  // Player events
  fun onPlayerScaleModeChange(playerView: PlayerView, scaleMode: String) {}
  fun onPlayerVideoChange(playerView: PlayerView, event: PlayerEvent.VideoChange) {}
  fun onPlayerCriticalPathReady(playerView: PlayerView) {}
  fun onPlayerStart(playerView: PlayerView) {}
  fun onPlayerEnd(playerView: PlayerView) {}
  fun onPlayerError(playerView: PlayerView, error: PlayerError) {}
  fun onPlayerPlaybackPermission(playerView: PlayerView, event: PlayerEvent.PlaybackPermission) {}
  /**
   * Volume and muted state arrive together, so a level change and a mute toggle come through this
   * one callback.
   */
  fun onPlayerVolumeChange(playerView: PlayerView, volume: Double, muted: Boolean) {}

  // Fullscreen events
  fun onFullscreenRequested(playerDialogFragment: DialogFragment) {}
  /**
   * Exit passes the PlayerView, while the fullscreen request passes a DialogFragment instead.
   */
  fun onFullscreenExit(playerView: PlayerView) {}
}
