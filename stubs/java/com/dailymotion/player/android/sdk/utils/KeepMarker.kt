// Stand-in (not the Dailymotion SDK), written from its callers: part of the Dailymotion Player SDK: keep annotation (com.dailymotion.player.android.sdk.utils),
// which the first commit lacks and no registry serves: marks public SDK types so shrinkers keep them.
package com.dailymotion.player.android.sdk.utils

@Retention(AnnotationRetention.RUNTIME)
annotation class KeepMarker
