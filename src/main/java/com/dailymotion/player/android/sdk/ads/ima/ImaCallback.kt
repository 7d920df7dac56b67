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

    // Events the ad container reports under its own names; they join the ones above.
    // An empty payload carries no ad description.
    fun adImpression(json: String) = adStarted(json.ifEmpty { null })
    fun adClick(json: String) = adClicked()
    fun adSkip(json: String) = adSkipped()
    fun adCompleted(json: String) = adComplete()
    fun adMidpoint() = adMidPoint()
    fun adError(json: String) = adsManagerError(json)

    // The click itself is reported through adClick; IMA opens the landing page.
    fun adClickThrough(url: String, json: String) {}

    // The ad control taps act on the ad view itself; the player only learns the outcome
    // (pause, resume) through the callbacks above.
    fun adMuteTapped() {}
    fun adUnmuteTapped() {}
    fun adPauseTapped() {}
    fun adResumeTapped() {}
}
