package com.dailymotion.player.android.sdk.ads

import android.util.Log

internal object AdsLogger {
    // Default log levels: errors and warnings.
    private val enabledLevels = mutableSetOf<LogLevel>(LogLevel.Error, LogLevel.Warning)

    /**
     * Replaces the whole set rather than adding; calling it with no arguments disables all
     * logging.
     */
    fun setLogLevel(vararg levels: LogLevel) {
        enabledLevels.clear()
        // Duplicate levels collapse into one entry.
        enabledLevels.addAll(levels.toSet())
    }

    fun logError(message: String) {
        if (shouldLog(LogLevel.Error)) {
            Log.e("dm_android_sdk_ads", message)
        }
    }

    fun d(message: String) {
        if (shouldLog(LogLevel.Debug)) {
            Log.d("dm_android_sdk_ads", message)
        }
    }

    private fun shouldLog(level: LogLevel): Boolean = when {
        // None wins over everything, so setLogLevel(All, None) logs nothing.
        enabledLevels.isEmpty() || enabledLevels.contains(LogLevel.None) -> false
        // All enables every level, even ones not listed alongside it.
        enabledLevels.contains(LogLevel.All) -> true
        else -> enabledLevels.contains(level)
    }

    // Only builds the tagged message; nothing is written to the log.
    fun logImaAction(message: String) {
        "imaAction: ".plus(message)
    }

    // Only builds the tagged message; nothing is written to the log.
    fun logOmidAction(message: String) {
        "omidAction: ".plus(message)
    }
}
