/*
 * Playback callbacks for the video shown in a PlayerView. All of them default to no-ops, so a host
 * overrides only what it uses.
 */
package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.utils.KeepMarker

@KeepMarker
interface VideoListener {
  fun onVideoStart(playerView: PlayerView) {}
  fun onVideoDurationChange(playerEvent: PlayerView, duration: Long) {}
  /**
   * Time, seek and progress values here are Long, unlike the Double time passed to AdListener.
   */
  fun onVideoTimeChange(playerView: PlayerView, time: Long) {}
  fun onVideoSeekStart(playerView: PlayerView, time: Long) {}
  fun onVideoSeekEnd(playerView: PlayerView, time: Long) {}
  fun onVideoEnd(playerView: PlayerView) {}
  /**
   * Qualities and subtitles arrive as lists of strings, while the matching change callbacks pass a
   * single string.
   */
  fun onVideoQualitiesReady(playerView: PlayerView, qualityList: List<String>) {}
  fun onVideoQualityChange(playerView: PlayerView, quality: String) {}
  fun onVideoSubtitlesReady(playerView: PlayerView, subtitleList: List<String>) {}
  fun onVideoSubtitlesChange(playerView: PlayerView, subtitle: String) {}
  fun onVideoPause(playerView: PlayerView) {}
  fun onVideoProgress(playerEvent: PlayerView, time: Long) {}
  fun onVideoPlay(playerView: PlayerView) {}
  fun onVideoPlaying(playerView: PlayerView) {}
  fun onVideoBuffering(playerView: PlayerView) {}
}
