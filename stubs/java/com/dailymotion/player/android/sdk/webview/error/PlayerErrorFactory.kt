// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview.error

import com.dailymotion.player.android.sdk.webview.events.ErrorEvent

/**
 * Turns an "error" event of the JS player into the public [PlayerError].
 */
internal class PlayerErrorFactory {
    fun build(event: ErrorEvent): PlayerError = PlayerError(event.code, event.title, event.message)
}
