/*
 * Immutable error value holding code, title and message, compared by value.
 */
package com.dailymotion.player.android.sdk.webview.error

import com.dailymotion.player.android.sdk.utils.KeepMarker

@KeepMarker
data class PlayerError(val code: String, val title: String, val message: String)
