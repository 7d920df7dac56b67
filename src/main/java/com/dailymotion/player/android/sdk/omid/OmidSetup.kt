package com.dailymotion.player.android.sdk.omid

import androidx.annotation.VisibleForTesting
import com.dailymotion.player.android.sdk.ads.omid.OmidManager

/**
 * Class that wraps the interaction with [OmidManager].
 * When enabled, it sets up an [OmidErrorReporter] so that Omid errors are printed into the logs.
 */
@VisibleForTesting
internal class OmidSetup(
    enabled: Boolean,
    val omidManager: OmidManager
) {
  val enabled: Boolean = enabled

  /**
   * The listener is registered only when enabled; when disabled, Omid errors are not reported
   * through this class.
   */
  init {
    if (enabled) {
      omidManager.setErrorListener(OmidErrorReporter())
    }
  }
}
