/*
 * Event named pause, holding only the payload string passed to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class PauseEvent(payload: String) : PlayerEvent(payload = payload, name = "pause")
