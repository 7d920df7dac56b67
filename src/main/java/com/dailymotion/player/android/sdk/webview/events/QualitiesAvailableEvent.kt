package com.dailymotion.player.android.sdk.webview.events

/**
 * Tagged "qualitiesavailable"; qualities holds the string entries of the player's list.
 */
class QualitiesAvailableEvent(payload: String, val qualities: List<String>): PlayerEvent(payload, "qualitiesavailable")
