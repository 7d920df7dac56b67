package com.dailymotion.player.android.sdk.ads.utils

/**
 * Marker annotation retained at runtime.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeMarker
