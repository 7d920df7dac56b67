/*
 * Event named play, holding only the payload string passed to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class PlayEvent(payload: String) : PlayerEvent(payload = payload, name = "play")
