/*
 * Hosts an IMA ad's video view and a controls overlay, both inflated from one layout. initialize()
 * builds the ImaAdPlayer around the video view and routes its pod, error, click-through and named
 * ad events to adCallback. The ad pause and resume requests also show or hide the controls.
 * initializeControlsView() should follow initialize(), because it pushes the mute state into the
 * adapter and wires the buttons back to mute/unMute/pause/resume. Each of those public methods
 * changes playback first and then the matching button, and routes its calls through nullable
 * fields, so it does nothing while a field is unset.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ads.R
import com.dailymotion.player.android.sdk.ads.utils.RuntimeMarker
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

@RuntimeMarker
internal class AdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    internal val jsonEncoder = AdJsonEncoder()
    internal val mainThreadDispatcher = Handler(Looper.getMainLooper())

    /**
     * Looked up once in init, so this stays null if the layout has no view with this id, and every
     * later use is then skipped.
     */
    internal var videoView: DmImaVideoView? = null
    private var controlsView: AdControlsView? = null
    /**
     * Null until initialize() runs and again after release(), so the mute helpers do nothing
     * during those periods.
     */
    internal var videoAdPlayerAdapter: ImaAdPlayer? = null
    /**
     * Set by the owner. Every event is forwarded through a safe call, so events that arrive while
     * this is null are dropped.
     */
    internal var adCallback: ImaCallback? = null
    internal var adsManager: AdsManager? = null

    init {
        // With attachToRoot set to true, the inflated views become direct children of this
        // FrameLayout. bringChildToFront in showControlsView and the FrameLayout.LayoutParams cast
        // in resizeVideoView both rely on that.
        LayoutInflater.from(context).inflate(R.layout.dm_sdk_ads_container_view, this, true)
        videoView = findViewById(R.id.videoView)
        videoView?.setMediaController(null)
        controlsView = findViewById(R.id.adControlsView)
    }

    internal fun initialize() {
        // The nullable cast hands null to the adapter if the system gives no audio service.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        videoAdPlayerAdapter = ImaAdPlayer(videoView, audioManager)
            .apply {
                // Pod metadata goes to the controls overlay. Errors and click-throughs pass their
                // url and json strings to adCallback unchanged.
                podListener = object : ImaAdPodListener {
                    override fun onLoadAdPod(adPodMetadata: AdPodMetadata) {
                        controlsView?.updateAdPodMetadata(adPodMetadata)
                    }

                    override fun onError(json: String) {
                        adCallback?.adError(json)
                    }

                    override fun onClickThrough(url: String, json: String) {
                        adCallback?.adClickThrough(url, json)
                    }
                }
                // The when block has no else branch, so any event name not listed here is ignored.
                val adListener: (String) -> Unit = { eventName ->
                    when (eventName) {
                        "onContentPauseRequested" -> {
                            // IMA asks for content to pause when an ad starts, so the content is
                            // paused here and the controls and ad progress bar are shown.
                            adCallback?.contentPauseRequested()
                            // Show controls view and associated progress bar
                            showControlsView(true)
                            // Switches the controls to the ad-specific progress bar, since the
                            // overlay has only just been made visible for the ad.
                            controlsView?.switchProgressBarResId(R.id.progressBarAd)
                        }

                        "onContentResumeRequested" -> {
                            // Content playback is handed back before the overlay is hidden with
                            // GONE.
                            adCallback?.contentResumeRequested()
                            // Hide controls view and associated progress bar
                            showControlsView(false)
                        }

                        "onImpression" -> {
                            adCallback?.adImpression(jsonEncoder.run { "" })
                        }

                        "onClick" -> {
                            adCallback?.adClick(jsonEncoder.run { "" })
                        }

                        "onSkipped" -> {
                            adCallback?.adSkip(jsonEncoder.run { "" })
                        }

                        "onCompleted" -> {
                            adCallback?.adCompleted(jsonEncoder.run { "" })
                        }

                        "onFirstQuartile" -> {
                            adCallback?.adFirstQuartile()
                        }

                        "onMidpoint" -> {
                            adCallback?.adMidpoint()
                        }

                        "onThirdQuartile" -> {
                            adCallback?.adThirdQuartile()
                        }
                    }
                }
                // The listener added to the adapter also invalidates the video view and requests a
                // layout for every event, including the ignored ones, so visibility changes made
                // above are redrawn.
                adEventListeners.add { eventName ->
                    adListener(eventName)
                    videoView?.invalidate()
                    requestLayout()
                }
            }
    }

    /**
     * To use the adapter again after this, initialize() has to build a new one.
     */
    internal fun release() {
        videoAdPlayerAdapter?.release()
        videoAdPlayerAdapter = null
    }

    fun mute() {
        muteAd()
        controlsView?.showMutedButton()
    }

    fun unMute() {
        unMuteAd()
        controlsView?.showUnMuteButton()
    }

    fun pause() {
        pauseAd()
        controlsView?.showPlayButton()
    }

    fun resume() {
        resumeAd()
        controlsView?.showPauseButton()
    }

    private fun enterFullscreen() {
        adCallback?.onEnterFullscreen()
    }

    private fun exitFullscreen() {
        adCallback?.onExitFullscreen()
    }

    /**
     * The volume and the muted flag change only when the adapter has a media player. Without one,
     * mute() still switches the button, so the button and the adapter flag can then differ.
     */
    private fun muteAd() {
        videoAdPlayerAdapter?.let { adapter ->
            adapter.mediaPlayer?.let {
                it.setVolume(0f, 0f)
                adapter.muted = true
            }
        }
    }

    private fun unMuteAd() {
        videoAdPlayerAdapter?.let { adapter ->
            adapter.mediaPlayer?.let {
                it.setVolume(1f, 1f)
                adapter.muted = false
            }
        }
    }

    /**
     * Pauses both the local video view and the IMA ads manager before reporting the pause to
     * adCallback. resumeAd below mirrors this order.
     */
    private fun pauseAd() {
        videoView?.pause()
        adsManager?.pause()
        adCallback?.adPause()
    }

    private fun resumeAd() {
        videoView?.start()
        adsManager?.resume()
        adCallback?.adResume()
    }

    fun showEnterFullscreenButton() {
        controlsView?.showEnterFullscreenButton()
    }

    fun showExitFullscreenButton() {
        controlsView?.showExitFullscreenButton()
    }

    /**
     * Call this after initialize(). Otherwise videoAdPlayerAdapter is null and updateAdMuteState
     * is skipped, while the controls still start in the showMutedButton state.
     */
    internal fun initializeControlsView(adDisplayContainer: AdDisplayContainer, sdkFactory: ImaSdkFactory, playerActionCallback: ImaManager.PlayerActionCallback? = null, showMutedButton: Boolean, showEnterFullscreenButton: Boolean) {
        // Ad progress control buttons
        videoAdPlayerAdapter?.updateAdMuteState(showMutedButton)
        controlsView?.initialize(false, showMutedButton, showEnterFullscreenButton, object : ImaAdControlsListener {
            // Each tap is reported to adCallback first, and then the playback and button change
            // follows.
            override fun muteTapped() {
                adCallback?.adMuteTapped()
                unMute()
            }

            override fun unmuteTapped() {
                adCallback?.adUnmuteTapped()
                mute()
            }

            override fun pauseTapped() {
                adCallback?.adPauseTapped()
                pause()
            }

            override fun resumeTapped() {
                adCallback?.adResumeTapped()
                resume()
            }

            // Fullscreen taps go only to playerActionCallback. With the default of null they are
            // ignored.
            override fun enterFullscreenTapped() {
                playerActionCallback?.enterFullscreenTapped()
            }

            override fun exitFullscreenTapped() {
                playerActionCallback?.exitFullscreenTapped()
            }
        })
        // The IMA obstruction registration happens only when the layout provided the controls
        // view.
        controlsView?.let {
            registerAdControlsViewForIMA(adDisplayContainer, sdkFactory, it)
        }
    }

    internal fun showControlsView(showControlsView: Boolean) {
        controlsView?.also {
            // The controls are brought to the front on every call, including when hiding them, so
            // they stay above the video view whenever they are shown.
            bringChildToFront(it)
            if (showControlsView) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Centers the video view and makes it fill the container. Assigning the params back to the
     * view triggers a new layout.
     */
    fun resizeVideoView() {
        videoView?.let {
            (it.layoutParams as LayoutParams).apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }.let { layoutParams ->
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * Registers the overlay and each of its controls with the VIDEO_CONTROLS purpose. IMA's
     * viewability measurement then does not count them as covering the ad. The labels passed here
     * are the descriptions reported along with each registration.
     */
    private fun registerAdControlsViewForIMA(adDisplayContainer: AdDisplayContainer, sdkFactory: ImaSdkFactory, adControlsView: AdControlsView) {
        FriendlyObstructionPurpose.VIDEO_CONTROLS.also { purpose ->
            adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(adControlsView,
                purpose,
                "Stack for video controls"))
            adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(adControlsView.playPauseButton,
                purpose,
                "Ad player play pause button"))
            adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(adControlsView.toggleSoundButton,
                purpose,
                "Ad player mute unmute button"))
            adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(adControlsView.toggleFullscreenButton,
                purpose,
                "Ad player fullscreen enter exit button"))
            adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(adControlsView.progressBar,
                purpose,
                "Ad progress bar"))
            adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(adControlsView.countdownTextView,
                purpose,
                "Ad countdown label"))
            adDisplayContainer.registerFriendlyObstruction(sdkFactory.createFriendlyObstruction(adControlsView.adPodTextView,
                purpose,
                "Ad number position label"))
        }
    }
}
