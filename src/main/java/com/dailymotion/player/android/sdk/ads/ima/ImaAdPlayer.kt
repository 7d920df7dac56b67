/*
 * Implements the IMA VideoAdPlayer on a DmImaVideoView. loadAd stores the AdMediaInfo and reports
 * the pod position to podListener. playAd points the view at the ad URL and wires the prepare,
 * error and completion listeners. Once prepared, the MediaPlayer seeks to any saved position,
 * takes the stored mute volume, starts, and an AdProgressTimerTask runs every 250 ms. Registered
 * callbacks hear about end, error and content completion, and release resets the per-ad state for
 * the next ad.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer

internal class ImaAdPlayer(
    private val videoView: DmImaVideoView?,
    private val audioManager: AudioManager?,
) : VideoAdPlayer {

    /**
     * Receives the ad's position and the pod's total from loadAd; while null, the report is
     * skipped.
     */
    var podListener: AdContainerListener? = null

    @JvmField
    internal val callbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()

    /**
     * Listeners for the IMA ad event names ("onContentPauseRequested", "onImpression", ...) the
     * ads manager reports for the ad this player shows.
     */
    internal val adEventListeners = ArrayList<(String) -> Unit>()
    internal var mediaPlayer: MediaPlayer? = null
    private var progressTimer: Timer? = null
    /**
     * Milliseconds taken from the prepared MediaPlayer; getAdProgress reports it, and it stays 0
     * until an ad is prepared.
     */
    private var duration = 0
    /**
     * Set by pauseAd and re-applied by onAdPrepared; reset to 0 on ad end and release, so a new ad
     * starts from the beginning.
     */
    private var resumePosition = 0
    @JvmField
    internal var adMediaInfo: AdMediaInfo? = null

    /**
     * Read on prepare: true sets both channels to 0f, false sets them to 1f.
     */
    internal var muted = false

    /**
     * Sets the mute state the next prepared ad starts with.
     */
    fun updateAdMuteState(muted: Boolean) {
        this.muted = muted
    }

    override fun getVolume() = audioManager?.run {
        // Scales stream volume to 0..100 with integer math, e.g. 7 of 15 gives 700 / 15 = 46; with
        // no AudioManager the result is 0.
        getStreamVolume(AudioManager.STREAM_MUSIC).times(100).div(getStreamMaxVolume(AudioManager.STREAM_MUSIC))
    } ?: 0

    override fun playAd(adMediaInfo: AdMediaInfo?) {
        // Nothing starts here; playback begins only in the prepared listener.
        if (adMediaInfo == null || videoView == null) return
        AdsLogger.logImaAction("playAd: ${adMediaInfo.url}")
        videoView.setVideoURI(Uri.parse(adMediaInfo.url))
        videoView.setOnPreparedListener(MediaPlayer.OnPreparedListener { onAdPrepared(it) })
        videoView.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra -> notifyAdError(mp, what, extra) })
        videoView.setOnCompletionListener(::onAdEnded)
    }

    private fun onAdPrepared(mediaPlayer: MediaPlayer) {
        this.mediaPlayer = mediaPlayer
        duration = mediaPlayer.duration
        if (resumePosition > 0) {
            mediaPlayer.seekTo(resumePosition)
        }
        if (muted) {
            this.mediaPlayer?.run {
                setVolume(0f, 0f)
                muted = true
            }
        } else {
            this.mediaPlayer?.run {
                setVolume(1f, 1f)
                muted = false
            }
        }
        mediaPlayer.start()
        AdsLogger.logImaAction("startAdTracking")
        // Only one timer exists at a time; stopAd, pauseAd and release null it, so a later prepare
        // starts a fresh one.
        if (progressTimer != null) return
        progressTimer = Timer()
        progressTimer?.schedule(AdProgressTimerTask(this), 250, 250)
    }

    private fun onAdEnded(mediaPlayer: MediaPlayer) {
        resumePosition = 0
        AdsLogger.logImaAction("notifyImaSdkAboutAdEnded")
        resumePosition = 0
        callbacks.forEach { it.onEnded(adMediaInfo) }
    }

    private fun notifyAdError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        AdsLogger.logImaAction("notifyImaSdkAboutAdError")
        when (what) {
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> AdsLogger.logError("imaError: notifyImaSdkAboutAdError: MEDIA_ERROR_TIMED_OUT")
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> AdsLogger.logError("imaError: notifyImaSdkAboutAdError: MEDIA_ERROR_UNSUPPORTED")
            else -> Unit
        }
        callbacks.forEach { it.onError(adMediaInfo) }
        // Returning true marks the error as handled, so MediaPlayer does not also invoke the
        // completion listener.
        return true
    }

    override fun stopAd(adMediaInfo: AdMediaInfo?) {
        AdsLogger.logImaAction("stopAd")
        AdsLogger.logImaAction("stopAdTracking")
        progressTimer?.cancel()
        progressTimer = null
    }

    override fun loadAd(adMediaInfo: AdMediaInfo?, adPodInfo: AdPodInfo?) {
        this.adMediaInfo = adMediaInfo
        adPodInfo?.also {
            podListener?.onAdPositionChanged(adPodInfo.adPosition, adPodInfo.totalAds)
        }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo?) {
        videoView ?: return
        AdsLogger.logImaAction("pauseAd")
        // Saved before pausing so the next onAdPrepared can seek back to it.
        resumePosition = videoView.currentPosition
        videoView.pause()
        AdsLogger.logImaAction("stopAdTracking")
        progressTimer?.cancel()
        progressTimer = null
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    override fun getAdProgress() = videoView?.run {
        // Returns null without a view; position comes from the view, duration from the last
        // prepared ad.
        VideoProgressUpdate(currentPosition.toLong(), this@ImaAdPlayer.duration.toLong())
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback?) {
        videoAdPlayerCallback?.run {
            callbacks.remove(this)
        }
    }

    override fun release() {
        AdsLogger.logImaAction("release")
        progressTimer?.cancel()
        progressTimer = null
        mediaPlayer = null
        muted = false
        duration = 0
        resumePosition = 0
    }

    private fun notifyContentCompleted(player: MediaPlayer) {
        AdsLogger.logImaAction("notifyImaOnContentCompleted")
        callbacks.forEach { it.onContentComplete() }
    }

    init {
        // Content completion is the view's first completion listener; playAd later sets onAdEnded
        // through the same setter.
        videoView?.setOnCompletionListener(::notifyContentCompleted)
    }
}
