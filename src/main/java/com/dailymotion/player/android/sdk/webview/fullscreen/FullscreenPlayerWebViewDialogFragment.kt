/*
 * Shows the player's container view full screen in a frameless dialog. onCreate saves the
 * activity's requested orientation and builds an OrientationHelper. onCreateView moves the
 * container view from FullscreenHolder.playerView into this dialog's layout. On first creation,
 * onViewCreated flips the controller's playback flag, sends a FullscreenToggleEvent and forces
 * landscape. exitFullscreenDialogFragment undoes these steps, hands the view back to the player
 * view and clears FullscreenHolder, and the orientation listener runs only between onResume and
 * onPause.
 */
package com.dailymotion.player.android.sdk.webview.fullscreen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment

import com.dailymotion.player.android.sdk.PlayerContainerView
import com.dailymotion.player.android.sdk.R
import com.dailymotion.player.android.sdk.utils.KeepMarker
import com.dailymotion.player.android.sdk.webview.bridge.FullscreenToggleEvent

@KeepMarker
internal class FullscreenPlayerWebViewDialogFragment : DialogFragment() {
    private var containerView: PlayerContainerView? = null
    /**
     * Holds 0 until onCreate reads the activity's value, and removeActivityFullscreenSetup writes
     * it back on exit.
     */
    private var orientationBeforeFullscreen = 0
    private var orientationHelper: OrientationHelper? = null
    /**
     * Set in onCreateView; addContainerView attaches a view only once this is non-null, so it must
     * run after inflation.
     */
    private var rootContainer: FrameLayout? = null

    /**
     * Starts the view fully transparent and animates it to opaque over 300 ms; does nothing when
     * no container view has been added.
     */
    private fun fadeInContainerView() {
        val containerView = containerView ?: return
        containerView.alpha = 0f
        containerView.animate().alpha(1f).setDuration(300L)
            .start()
    }

    private fun removeActivityFullscreenSetup() {
        orientationHelper?.disableOrientation()
        activity?.requestedOrientation = orientationBeforeFullscreen
    }

    /**
     * Makes the dialog window fill the screen and sends the back key to
     * exitFullscreenDialogFragment. Returning true consumes the back key so the dialog's own back
     * handling does not also run, while other keys return false and keep their default handling.
     */
    private fun setupActivityForFullscreen() {
        val dialog = dialog ?: return
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setOnKeyListener { _, keyCode: Int, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitFullscreenDialogFragment()
                true
            } else {
                false
            }
        }
    }

    /**
     * Keeps the view in containerView even when rootContainer is still null, and in that case
     * attaches nothing. The caller must first detach the view from any old parent, because a View
     * that already has a parent cannot be added again.
     */
    internal fun addContainerView(containerView: PlayerContainerView) {
        this.containerView = containerView
        rootContainer?.also {
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.addView(this.containerView, params)
            it.bringChildToFront(this.containerView)
        }
    }

    /**
     * The container is detached from the dialog's root before registerContainerView hands it back
     * to the player view. The toggle at the end uses this fragment's own containerView field,
     * which stays set after FullscreenHolder is cleared.
     */
    internal fun exitFullscreenDialogFragment() {
        removeActivityFullscreenSetup()
        dismiss()
        val playerView = FullscreenHolder.playerView
        val containerView = playerView?.containerView
        if (containerView != null && playerView != null) {
            containerView.adContainerView?.showEnterFullscreenButton()
            (containerView.parent as? ViewGroup)?.removeView(containerView)
            playerView.registerContainerView(containerView)
        }
        FullscreenHolder.fragment = null
        FullscreenHolder.playerView = null
        this.containerView?.playerWebView?.controller?.run {
            // Inverts the same flag that onViewCreated inverted, so a full enter and exit cycle
            // leaves it at its starting value.
            playbackPermitted = !playbackPermitted
            playerCommandBridge.sendCommand(FullscreenToggleEvent())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)
        activity?.let { fragmentActivity ->
            orientationBeforeFullscreen = fragmentActivity.requestedOrientation
            orientationHelper = OrientationHelper(fragmentActivity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        setupActivityForFullscreen()
        val view = inflater.inflate(
                R.layout.dm_sdk_fragment_dialog_fullscreen_player_webview, container, false
            )
        rootContainer = view.findViewById<FrameLayout>(R.id.rootContainer)
        // Registered before it is read back two lines below, so fragment is this instance there.
        FullscreenHolder.fragment = this
        val playerContainerView = FullscreenHolder.playerView?.containerView
        val fragment = FullscreenHolder.fragment
        if (playerContainerView != null && fragment != null) {
            (playerContainerView.parent as? ViewGroup)?.removeView(playerContainerView)
            fragment.addContainerView(playerContainerView)
        }
        // Runs only when the container was moved in above; otherwise containerView is still null.
        containerView?.adContainerView?.run {
            resizeVideoView()
            showExitFullscreenButton()
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Stops the orientation listener while paused; onResume turns it back on.
        orientationHelper?.disableOrientation()
    }

    override fun onResume() {
        super.onResume()
        orientationHelper?.enableOrientation()
    }

    override fun onStart() {
        super.onStart()
        // Repeated after super.onStart(), which shows the dialog for a DialogFragment, so the
        // full-screen size is applied to the shown window.
        setupActivityForFullscreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation, not when restored from saved state
        if (savedInstanceState == null) {
            containerView?.playerWebView?.controller?.run {
                playbackPermitted = !playbackPermitted
                playerCommandBridge.sendCommand(FullscreenToggleEvent())
            }
            fadeInContainerView()
            // Forces landscape; the orientation saved in onCreate is restored on exit.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            orientationHelper?.apply {
                requestedOrientation = AdUnit.LANDSCAPE
                currentOrientation = AdUnit.LANDSCAPE
                enabled = true
            }
        }
    }
}
