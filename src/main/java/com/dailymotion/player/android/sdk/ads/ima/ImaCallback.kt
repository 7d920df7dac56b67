package com.dailymotion.player.android.sdk.ads.ima

import com.dailymotion.player.android.sdk.ads.utils.RuntimeMarker

/**
 * Callbacks for ad lifecycle events. The String-taking methods receive the event as text;
 * adStarted may receive null.
 */
@RuntimeMarker
interface ImaCallback {
    fun allAdsCompleted()
    fun contentPauseRequested()
    fun contentResumeRequested()
    fun adPause()
    fun adResume()
    fun adClicked()
    fun adComplete()
    fun adFirstQuartile()
    fun adMidPoint()
    fun adThirdQuartile()
    fun adSkipped()
    fun adsLoaded()
    fun onExitFullscreen()
    fun onEnterFullscreen()
    fun adsLoaderError(eventString: String)
    fun adsManagerError(eventString: String)
    fun adStarted(eventString: String?)
    fun adDurationChange(eventString: String)
    fun adProgress(eventString: String)
}
