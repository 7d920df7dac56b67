// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.ads.ima

/**
 * Position of the current ad in its pod (1-based, as IMA reports it) and the pod size.
 */
internal data class AdPodMetadata(val position: Int, val total: Int)
