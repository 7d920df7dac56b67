package com.dailymotion.player.android.sdk.webview.events

/**
 * The level is stored in a field named time; muted is tracked apart from it.
 */
class VolumeChangeEvent(payload: String, val time: Long, val muted: Boolean): PlayerEvent(payload, "volumechange")
