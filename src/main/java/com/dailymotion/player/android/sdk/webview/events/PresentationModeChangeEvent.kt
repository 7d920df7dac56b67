/*
 * Event named presentationmodechange, built from a payload string and a mode string.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class PresentationModeChangeEvent(
    payload: String,
    mode: String,
) : PlayerEvent(payload = payload, name = "presentationmodechange")
