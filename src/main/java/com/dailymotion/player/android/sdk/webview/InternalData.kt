/*
 * Immutable record of SDK, app, tracking, device and ad-measurement data; defaults fill fullscreen
 * delegation, SDK version and publishing tool, so callers supply only the remaining fields.
 */
package com.dailymotion.player.android.sdk.webview

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal data class InternalData @OptIn(ExperimentalDailymotionApi::class) constructor(
    val delegateFullScreen: Boolean = true,
    val sdkVersion: String = "1.0.6",
    val appType: AppType,
    val appName: String,
    val pubtool: String = "androidSdk",
    val trackingAllowed: Boolean,
    val deviceId: String?,
    val limitAdTracking: Boolean?,
    val omVersion: String?,
    val omSdk: String?,
    val omPartner: String?,
    val ima: String?
)
