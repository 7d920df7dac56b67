package com.dailymotion.player.android.sdk

import android.util.Log

private const val TAG_LOG = "dm_android_sdk"

internal object Logger {

    /**
     * Errors and warnings are printed by default; None or an empty set silences all, and All
     * enables everything.
     */
    val logLevels: MutableSet<LogLevel> = mutableSetOf(LogLevel.Error, LogLevel.Warning)

    // these helpers filter out logs that should not be printed based on the configured log levels.

    @Suppress("UNUSED_PARAMETER")
    fun logInfo(message: String) {
        // info messages are not printed
    }

    fun logError(message: String) {
        val enabled = when {
            // None wins over All, so a set holding both prints nothing.
            logLevels.isEmpty() || LogLevel.None in logLevels -> false
            LogLevel.All in logLevels -> true
            else -> LogLevel.Error in logLevels
        }
        if (enabled) {
            Log.e(TAG_LOG, message)
        }
    }

    /**
     * Bridge traffic (commands sent, events received); printed only with Debug or All.
     */
    fun trace(message: String) {
        val enabled = when {
            logLevels.isEmpty() || LogLevel.None in logLevels -> false
            LogLevel.All in logLevels -> true
            else -> LogLevel.Debug in logLevels
        }
        if (enabled) {
            Log.d(TAG_LOG, message)
        }
    }

    fun logWarning(message: String) {
        val enabled = when {
            logLevels.isEmpty() || LogLevel.None in logLevels -> false
            LogLevel.All in logLevels -> true
            else -> LogLevel.Warning in logLevels
        }
        if (enabled) {
            Log.w(TAG_LOG, message)
        }
    }
}
