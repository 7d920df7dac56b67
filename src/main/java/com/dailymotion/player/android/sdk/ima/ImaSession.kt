package com.dailymotion.player.android.sdk.ima

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.ads.ima.ImaManager
import com.dailymotion.player.android.sdk.webview.bridge.JsCommandSender

import java.lang.ref.WeakReference

/**
 * State shared by the IMA callbacks: the manager, the command bridge and a weak reference to the player view.
 */
internal class ImaSession(
  val adsEnabled: Boolean,
  val imaManager: ImaManager,
  playerView: PlayerView,
  val playerCommandBridge: JsCommandSender,
) {
  var contentPaused: Boolean = false

  /**
   * Weak so the session never keeps a destroyed view alive; callers must expect get() to return
   * null.
   */
  @JvmField
  var playerViewRef: WeakReference<PlayerView> = WeakReference(null)
  var spareViewRef: WeakReference<AdContainerView> = WeakReference(null)

  /**
   * Set here rather than at declaration, so the field starts empty and is replaced once the
   * constructor runs.
   */
  init {
    playerViewRef = WeakReference(playerView)
  }
}
