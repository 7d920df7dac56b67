package com.dailymotion.player.android.sdk.ads

import com.dailymotion.player.android.sdk.ads.utils.RuntimeMarker

/**
 * Defines the verbosity of internal SDK logging.
 */
@RuntimeMarker
sealed class LogLevel {
    /** Enables all log levels. */
    @RuntimeMarker
    object All : LogLevel()
    /** Show detailed logs for debugging interactions (user actions, SDK communication, etc.).*/
    @RuntimeMarker
    object Debug : LogLevel()
    /** Logs purely informational events (e.g., API calls, state transitions). */
    @RuntimeMarker
    object Info : LogLevel()
    /** Logs warnings that indicate potential problems. */
    @RuntimeMarker
    object Warning : LogLevel()
    /** Logs error messages. */
    @RuntimeMarker
    object Error : LogLevel()
    /** Disables all logging. */
    @RuntimeMarker
    object None : LogLevel()
}
