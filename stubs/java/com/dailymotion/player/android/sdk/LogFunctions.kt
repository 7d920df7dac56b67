// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk

import android.util.Log

// Package-level log helpers used by the web view clients; they follow the levels kept by Logger.

internal fun logError(message: String) = Logger.logError(message)

/**
 * Web view lifecycle details; printed only when All is set.
 */
internal fun logVerbose(message: String) {
    val levels = Logger.logLevels
    if (levels.isNotEmpty() && LogLevel.None !in levels && LogLevel.All in levels) {
        Log.v("dm_android_sdk", message)
    }
}
