/*
 * Sealed singleton levels that setLogLevel stores to choose which SDK messages reach Logcat.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.utils.KeepMarker

/**
 * The available log levels while using the SDK.
 */
@KeepMarker
sealed class LogLevel {
    /**
     * Wins over All: a set holding both prints no ads-SDK warning.
     */
    @KeepMarker
    object None : LogLevel()

    @KeepMarker
    object Debug : LogLevel()

    @KeepMarker
    object Info : LogLevel()

    @KeepMarker
    object Warning : LogLevel()

    @KeepMarker
    object Error : LogLevel()

    @KeepMarker
    object All : LogLevel()
}
