// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.ads.ima

/**
 * Receives pod position changes, errors and click-throughs of the ad player.
 */
internal interface ImaAdPodListener {
    fun onLoadAdPod(adPodMetadata: AdPodMetadata)
    fun onError(json: String)
    fun onClickThrough(url: String, json: String)

    /**
     * Called by the ad player when IMA loads an ad of a pod.
     */
    fun onAdPositionChanged(position: Int, total: Int) = onLoadAdPod(AdPodMetadata(position, total))
}

/**
 * The ad player's name for its pod listener.
 */
internal typealias AdContainerListener = ImaAdPodListener
