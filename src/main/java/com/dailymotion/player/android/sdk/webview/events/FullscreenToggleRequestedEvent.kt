/*
 * Event named fullscreen_toggle_requested, holding only the payload string passed to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class FullscreenToggleRequestedEvent(payload: String) : PlayerEvent(payload = payload, name = "fullscreen_toggle_requested")
