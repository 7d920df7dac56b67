/*
 * Formats an OMID error, with its exception message and optional debug text, into one multi-line
 * block and writes it to the error log.
 */
package com.dailymotion.player.android.sdk.omid

import androidx.annotation.VisibleForTesting
import com.dailymotion.player.android.sdk.ads.omid.OmidManager
import com.dailymotion.player.android.sdk.logError

@VisibleForTesting
internal class OmidErrorReporter : OmidManager.OmidErrorListener {

  override fun onOmidError(
      error: String,
      exception: Exception,
      debug: String?
  ) {
    logError(
        buildString {
          append("==> Omid error: { ")
          append("error=")
          appendLine(error)
          append("  exception=")
          // A null localizedMessage or debug value is written as the text "null".
          appendLine(exception.localizedMessage)
          append("  debug=")
          appendLine(debug)
          append("}")
        }
    )
  }

}
