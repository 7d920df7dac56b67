package com.dailymotion.player.android.sdk.webview.events

/**
 * Tagged "qualitiesavailable"; qualitiesReady is untyped and may hold nulls, so readers must check
 * each element's type.
 */
class QualitiesAvailableEvent(payload: String, val qualitiesReady: List<Any?>): PlayerEvent(payload, "qualitiesavailable")
