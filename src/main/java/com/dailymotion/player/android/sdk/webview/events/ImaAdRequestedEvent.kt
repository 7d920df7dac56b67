/*
 * Event named ima_ad_requested, built from a payload string and an ad tag URL.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ImaAdRequestedEvent(
    payload: String,
    adTagUrl: String,
) : PlayerEvent(payload = payload, name = "ima_ad_requested")
