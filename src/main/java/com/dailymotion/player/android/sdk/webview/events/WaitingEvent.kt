/*
 * Event named waiting, holding only the payload string passed to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class WaitingEvent(payload: String) : PlayerEvent(payload = payload, name = "waiting")
