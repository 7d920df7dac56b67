/*
 * Event named start, holding only the payload string passed to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class StartEvent(payload: String) : PlayerEvent(payload = payload, name = "start")
