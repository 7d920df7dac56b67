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
