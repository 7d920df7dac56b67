package com.dailymotion.player.android.sdk.webview.error

import com.dailymotion.player.android.sdk.webview.events.ErrorEvent

/**
 * Turns an "error" event of the JS player into the public [PlayerError].
 */
internal class PlayerErrorFactory {
    fun build(event: ErrorEvent): PlayerError = PlayerError(event.code, event.title, event.message)
}
