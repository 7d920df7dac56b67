// Stand-in (not the Dailymotion SDK), written from its callers: part of the Dailymotion Player SDK (com.dailymotion.player.android.sdk.webview) that the
// first commit lacks and no registry serves: the opt-in markers of its internal/experimental API.
package com.dailymotion.player.android.sdk.webview

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class InternalDailymotionApi

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalDailymotionApi
