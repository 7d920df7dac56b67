/*
 * Event named playing, holding only the payload string passed to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class PlayingEvent(payload: String) : PlayerEvent(payload = payload, name = "playing")
