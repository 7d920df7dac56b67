/*
 * Draws the control bar laid over an ad: a play/pause toggle, a mute toggle, a fullscreen toggle,
 * a progress bar, a remaining-time countdown and a pod position label. The owner calls initialize
 * to register its Callback and set all three icons. It then drives the icons and texts through the
 * show and set methods as playback changes. Each toggle keeps a Boolean that both picks its icon
 * and decides which Callback method a tap fires, so the icon and the reported action stay in step.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dailymotion.player.android.sdk.ads.R as AdResources
import com.dailymotion.player.android.sdk.ads.utils.RuntimeMarker
import java.util.concurrent.TimeUnit

@RuntimeMarker
class AdControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Child views found in the inflated layout. Each stays null if the layout has no view with its
     * id, and every use goes through a safe call, so a missing view is skipped.
     */
    var playPauseButton: ImageButton? = null
    var toggleSoundButton: ImageButton? = null
    var toggleFullscreenButton: ImageButton? = null
    var progressBar: ProgressBar? = null
    var countdownTextView: TextView? = null
    var adPodTextView: TextView? = null

    /**
     * When true, the icon shows play and a tap reports onPlayButtonClick; when false, it shows
     * pause and a tap reports onPauseButtonClick. The two flags below follow the same pattern for
     * mute and fullscreen.
     */
    private var isPlayButton = false
    private var isMutedButton = false
    private var isFullscreenButton = false
    /**
     * Stays null until initialize runs, so taps before that fire nothing.
     */
    private var callback: Callback? = null

    init {
        // Inflation with attachToRoot true adds the layout's children to this view. It must come
        // before initializeLayout, whose lookups would otherwise find nothing.
        LayoutInflater.from(context).inflate(AdResources.layout.dm_sdk_ads_controls_view, this, true)
        setBackgroundColor(Color.TRANSPARENT)
        initializeLayout()
    }

    private fun initializeLayout() {
        // Each toggle reports the action matching the icon currently shown.
        playPauseButton = findViewById(AdResources.id.playPauseButton)
        playPauseButton?.setOnClickListener {
            if (isPlayButton) callback?.onPlayButtonClick()
            else callback?.onPauseButtonClick()
        }

        toggleSoundButton = findViewById(AdResources.id.toggleMuteButton)
        toggleSoundButton?.setOnClickListener {
            if (isMutedButton) callback?.onMutedButtonClick()
            else callback?.onUnMuteButtonClick()
        }

        toggleFullscreenButton = findViewById(AdResources.id.toggleFullscreenButton)
        toggleFullscreenButton?.setOnClickListener {
            if (isFullscreenButton) callback?.onFullscreenEnterButtonClick()
            else callback?.onFullscreenExitButtonClick()
        }

        countdownTextView = findViewById(AdResources.id.countdownTextView)
        adPodTextView = findViewById(AdResources.id.adPodTextView)
        progressBar = findViewById(AdResources.id.progressBar)
    }

    @RuntimeMarker
    interface Callback {
        fun onMutedButtonClick()
        fun onUnMuteButtonClick()
        fun onPlayButtonClick()
        fun onPauseButtonClick()
        fun onFullscreenEnterButtonClick()
        fun onFullscreenExitButtonClick()
    }

    // ---------------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------------

    fun initialize(
        showPlayButton: Boolean,
        showMutedButton: Boolean,
        showEnterFullscreenButton: Boolean,
        callback: Callback,
    ) {
        // The callback is stored before the icons are refreshed; refreshing only changes images
        // and fires no callback.
        this@AdControlsView.callback = callback

        isPlayButton = showPlayButton
        updatePlayPauseButtonView()

        isMutedButton = showMutedButton
        updateToggleSoundButtonView()

        isFullscreenButton = showEnterFullscreenButton
        updateToggleFullscreenView()
    }

    fun showPlayButton() {
        isPlayButton = true
        updatePlayPauseButtonView()
    }

    fun showPauseButton() {
        isPlayButton = false
        updatePlayPauseButtonView()
    }

    fun showMutedButton() {
        isMutedButton = true
        updateToggleSoundButtonView()
    }

    fun showUnMuteButton() {
        isMutedButton = false
        updateToggleSoundButtonView()
    }

    fun showEnterFullscreenButton() {
        isFullscreenButton = true
        updateToggleFullscreenView()
    }

    fun showExitFullscreenButton() {
        isFullscreenButton = false
        updateToggleFullscreenView()
    }

    /**
     * Each time is truncated to whole seconds before subtracting. For example, a duration of 95000
     * ms and a position of 30500 ms give 95 − 30 = 65 s, shown as minutes "01" and seconds "05"
     * through the format string.
     */
    fun setCountdownText(currentTimeMs: Long, durationMs: Long) {
        val totalDuration = TimeUnit.MILLISECONDS.toSeconds(durationMs) -
            TimeUnit.MILLISECONDS.toSeconds(currentTimeMs)
        val minutes = totalDuration / 60
        val seconds = totalDuration % 60
        countdownTextView?.text = context.getString(
            AdResources.string.dm_sdk_ads_countdown_text_format,
            String.format("%02d", minutes),
            String.format("%02d", seconds),
        )
    }

    fun setProgress(progress: Int, max: Int) {
        // Max is set first because ProgressBar clamps progress to the current max. With an old max
        // of 100, setting progress to 15000 before setting max to 30000 would leave the progress
        // at 100.
        progressBar?.max = max
        progressBar?.progress = progress
    }

    internal fun updateAdPodMetadata(adPodMetadata: AdPodMetadata) {
        setAdPod(adPodMetadata.position, adPodMetadata.total)
    }

    /**
     * Makes the progress bar with the given id the one that shows ad progress.
     */
    fun switchProgressBarResId(progressBarResId: Int) {
        // An id with no matching ProgressBar leaves the current bar in place; later setProgress
        // calls go to whichever bar was chosen last.
        findViewById<ProgressBar>(progressBarResId)?.let { progressBar = it }
    }

    fun setAdPod(position: Int, total: Int) {
        adPodTextView?.text = context.getString(
            AdResources.string.dm_sdk_ads_pod_text_format,
            position,
            total,
        )
    }

    // ---------------------------------------------------------------------------
    // Internal
    // ---------------------------------------------------------------------------

    private fun updatePlayPauseButtonView() {
        // Shared by initialize and the show methods, so the flag alone decides the icon.
        if (isPlayButton) setPlayButton() else setPauseButton()
    }

    private fun updateToggleSoundButtonView() {
        if (isMutedButton) setMutedButton() else setUnmuteButton()
    }

    private fun updateToggleFullscreenView() {
        if (isFullscreenButton) setEnterFullscreenButton() else setExitFullscreenButton()
    }

    private fun setPlayButton() {
        playPauseButton?.setImageResource(AdResources.drawable.dm_sdk_ads_ic_play)
    }

    private fun setPauseButton() {
        playPauseButton?.setImageResource(AdResources.drawable.dm_sdk_ads_ic_pause)
    }

    private fun setMutedButton() {
        toggleSoundButton?.setImageResource(AdResources.drawable.dm_sdk_ads_ic_volume_muted)
    }

    private fun setUnmuteButton() {
        toggleSoundButton?.setImageResource(AdResources.drawable.dm_sdk_ads_ic_volume)
    }

    private fun setEnterFullscreenButton() {
        toggleFullscreenButton?.setImageResource(AdResources.drawable.dm_sdk_ads_ic_fullscreen_enter)
    }

    private fun setExitFullscreenButton() {
        toggleFullscreenButton?.setImageResource(AdResources.drawable.dm_sdk_ads_ic_fullscreen_exit)
    }
}
