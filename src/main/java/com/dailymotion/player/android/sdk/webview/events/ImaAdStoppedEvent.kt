/*
 * Event named ima_ad_stopped, holding only the payload string passed to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ImaAdStoppedEvent(payload: String) : PlayerEvent(payload = payload, name = "ima_ad_stopped")
