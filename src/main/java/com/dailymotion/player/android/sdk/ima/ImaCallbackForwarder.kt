/*
 * Turns each IMA ad callback into a message sent through the session's playerCommandBridge, so the
 * web player learns about ad progress, errors and clicks. Only the content pause and resume
 * callbacks change shared state: they set the session's contentPaused flag and move the player web
 * view behind or in front. The player view is reached through a weak reference. When that view has
 * been released, the view steps are skipped, but the bridge messages and the flag update still
 * happen.
 */
package com.dailymotion.player.android.sdk.ima

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.ads.ima.ImaCallback
import com.dailymotion.player.android.sdk.webview.bridge.AdClickEvent
import com.dailymotion.player.android.sdk.webview.bridge.AdDurationChangeEvent
import com.dailymotion.player.android.sdk.webview.bridge.AdErrorEvent
import com.dailymotion.player.android.sdk.webview.bridge.AdErrorEventV2
import com.dailymotion.player.android.sdk.webview.bridge.AdFirstQuartileEvent
import com.dailymotion.player.android.sdk.webview.bridge.AdMidPointEvent
import com.dailymotion.player.android.sdk.webview.bridge.AdResumeEvent
import com.dailymotion.player.android.sdk.webview.bridge.AdSkippedEvent
import com.dailymotion.player.android.sdk.webview.bridge.AdThirdQuartileEvent
import com.dailymotion.player.android.sdk.webview.bridge.AdTimeUpdateEvent
import com.dailymotion.player.android.sdk.webview.bridge.AdsLoadedEvent
import com.dailymotion.player.android.sdk.webview.bridge.AllAdsCompletedEvent
import com.dailymotion.player.android.sdk.webview.bridge.CompleteCommand
import com.dailymotion.player.android.sdk.webview.bridge.ContentPauseRequestedEvent
import com.dailymotion.player.android.sdk.webview.bridge.ContentResumeRequestedEvent
import com.dailymotion.player.android.sdk.webview.bridge.ImpressionEvent
import com.dailymotion.player.android.sdk.webview.bridge.PauseCommand

/**
 * Forwards [ImaCallback] ad events to the command bridge of an [ImaSession],
 * and `contentPause*` / fullscreen events to its player view.
 */
internal class ImaCallbackForwarder(
  val session: ImaSession,
) : ImaCallback {

  /**
   * The pause event is sent and contentPaused is set even when the view reference is empty. Only
   * the call that sends the web view to the back is skipped in that case.
   */
  override fun contentPauseRequested() {
    session.playerCommandBridge.sendCommand(ContentPauseRequestedEvent())
    session.contentPaused = true
    session.playerViewRef.get()?.sendPlayerWebViewToBack()
  }

  /**
   * This undoes contentPauseRequested in the same order. In this file, these two callbacks are the
   * only ones that write contentPaused.
   */
  override fun contentResumeRequested() {
    session.playerCommandBridge.sendCommand(ContentResumeRequestedEvent())
    session.contentPaused = false
    session.playerViewRef.get()?.bringPlayerWebViewToFront()
  }

  override fun adsLoaded() {
    session.playerCommandBridge.sendCommand(AdsLoadedEvent())
  }

  /**
   * Loader errors go out as AdErrorEvent and manager errors as AdErrorEventV2. The raw event
   * string is handed to the constructor as received.
   */
  override fun adsLoaderError(eventString: String) {
    session.playerCommandBridge.sendCommand(AdErrorEvent(eventString))
  }

  override fun adsManagerError(eventString: String) {
    session.playerCommandBridge.sendCommand(AdErrorEventV2(eventString))
  }

  /**
   * The ad start is reported to the web player as an impression. Unlike the other callbacks that
   * carry a payload, this one may receive a null string.
   */
  override fun adStarted(eventString: String?) {
    session.playerCommandBridge.sendCommand(ImpressionEvent(eventString))
  }

  override fun adProgress(eventString: String) {
    session.playerCommandBridge.sendCommand(AdTimeUpdateEvent(eventString))
  }

  override fun adDurationChange(eventString: String) {
    session.playerCommandBridge.sendCommand(AdDurationChangeEvent(eventString))
  }

  override fun adFirstQuartile() {
    session.playerCommandBridge.sendCommand(AdFirstQuartileEvent())
  }

  override fun adMidPoint() {
    session.playerCommandBridge.sendCommand(AdMidPointEvent())
  }

  override fun adThirdQuartile() {
    session.playerCommandBridge.sendCommand(AdThirdQuartileEvent())
  }

  /**
   * Completion is sent as CompleteCommand rather than as an event type.
   */
  override fun adComplete() {
    session.playerCommandBridge.sendCommand(CompleteCommand())
  }

  override fun allAdsCompleted() {
    session.playerCommandBridge.sendCommand(AllAdsCompletedEvent())
  }

  override fun adClicked() {
    session.playerCommandBridge.sendCommand(AdClickEvent())
  }

  /**
   * Pause maps to PauseCommand, while resume maps to AdResumeEvent.
   */
  override fun adPause() {
    session.playerCommandBridge.sendCommand(PauseCommand())
  }

  override fun adResume() {
    session.playerCommandBridge.sendCommand(AdResumeEvent())
  }

  override fun adSkipped() {
    session.playerCommandBridge.sendCommand(AdSkippedEvent())
  }

  /**
   * Entering and exiting fullscreen both make the same call with no arguments. Neither does
   * anything if the view is gone.
   */
  override fun onEnterFullscreen() {
    session.playerViewRef.get()?.triggerFullscreenRequestedEvent()
  }

  override fun onExitFullscreen() {
    session.playerViewRef.get()?.triggerFullscreenRequestedEvent()
  }
}
