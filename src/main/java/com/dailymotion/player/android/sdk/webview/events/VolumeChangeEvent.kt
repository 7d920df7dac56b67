package com.dailymotion.player.android.sdk.webview.events

/**
 * The level is stored in volume; muted is tracked apart from it.
 */
class VolumeChangeEvent(payload: String, val volume: Double, val muted: Boolean): PlayerEvent(payload, "volumechange")
