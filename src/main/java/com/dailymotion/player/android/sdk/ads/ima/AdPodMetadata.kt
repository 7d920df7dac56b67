package com.dailymotion.player.android.sdk.ads.ima

/**
 * Position of the current ad in its pod (1-based, as IMA reports it) and the pod size.
 */
internal data class AdPodMetadata(val position: Int, val total: Int)
