/*
 * Event named end, holding only the payload string passed to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class EndEvent(payload: String) : PlayerEvent(payload = payload, name = "end")
