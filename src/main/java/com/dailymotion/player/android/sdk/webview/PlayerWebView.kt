package com.dailymotion.player.android.sdk.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.annotation.MainThread
import com.dailymotion.player.android.sdk.webview.bridge.QualityCommand
import com.dailymotion.player.android.sdk.webview.bridge.ScaleModeCommand
import com.dailymotion.player.android.sdk.webview.bridge.SetAdsConfigCommand
import com.dailymotion.player.android.sdk.webview.bridge.SubtitleCommand

/**
 * WebView designed to load the Dailymotion player appropriately.
 */
@InternalDailymotionApi
internal class PlayerWebView(
    context: Context,
    val controller: PlayerWebViewController,
) : WebView(context) {

  init {
    // JavaScript and DOM storage are turned on here, in init, so every page this view loads gets
    // them.
    @SuppressLint("SetJavaScriptEnabled")
    with(settings) {
      javaScriptEnabled = true
      domStorageEnabled = true
      // Allows playback to be started from javascript without a user gesture.
      mediaPlaybackRequiresUserGesture = false
    }
  }

  /**
   * Sets a custom AdTag to the player.
   * @param adTagUrl `String` containing the URL of the ad tag.
   */
  @MainThread
  @ExperimentalDailymotionApi
  fun setCustomAdTagUrl(adTagUrl: String) {
    // This only stores the ad tag on the controller; nothing is sent to the player from here.
    controller.adTagUrl = adTagUrl
  }

  /**
   * Sends a custom ads configuration to the player.
   * @param customConfig `Map<String, String>` made of key-value pairs.
   */
  @ExperimentalDailymotionApi
  fun setCustomConfig(customConfig: Map<String, String>) {
    // Unlike the other setters, this one is not marked @MainThread.
    controller.playerCommandBridge.sendCommand(SetAdsConfigCommand(customConfig))
  }

  /**
   * Sets the desired quality.
   * @param wantedQuality `String` the wanted quality.
   */
  @MainThread
  @ExperimentalDailymotionApi
  fun setQuality(wantedQuality: String?) {
    controller.playerCommandBridge.sendCommand(QualityCommand(wantedQuality))
  }

  /**
   * Sets the desired scale mode.
   * @param wantedScaleMode `String` A string representing the ScaleMode.
   */
  @MainThread
  @ExperimentalDailymotionApi
  fun setScaleMode(wantedScaleMode: String) {
    controller.playerCommandBridge.sendCommand(ScaleModeCommand(wantedScaleMode))
  }

  /**
   * Sets the desired video subtitles
   * @param wantedSubtitle `String` the wanted subtitle.
   */
  @MainThread
  @ExperimentalDailymotionApi
  fun setSubtitles(wantedSubtitle: String?) {
    controller.playerCommandBridge.sendCommand(SubtitleCommand(wantedSubtitle))
  }
}
