/*
 * Declares the contract for a player view built on ConstraintLayout. It covers creating the view,
 * loading content, driving and querying playback, and wiring the fullscreen, picture-in-picture
 * and cast controls through click callbacks. Subclasses implement every member except
 * keepPlayingPosition, which is derived from currentPosition().
 */
package com.telsano.sydaro.player.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.telsano.sydaro.domain.model.Content

abstract class PlayerScreenMethods(context: Context) : ConstraintLayout(context) {
    abstract fun root(): View
    abstract fun prepareContent(content: Content, playWhenReady: Boolean = true)
    abstract fun setRestrictedContentMessage(isVisible: Boolean)
    abstract fun setCastMessage(friendlyName: String, isConnected: Boolean)
    abstract fun setEnterFullscreenButton(onClick: () -> Unit)
    abstract fun setExitFullscreenButton(onClick: () -> Unit)
    abstract fun setPipButton(onClick: () -> Unit)
    abstract fun toggleFullscreenButton(isLandscape: Boolean)
    abstract fun enterPipMode()
    abstract fun play()
    abstract fun pause()
    abstract fun togglePlay()
    abstract fun isPlaying(): Boolean
    abstract fun isReady(): Boolean
    abstract fun isMediaLive(): Boolean
    /**
     * Steps back 10 from the current position and clamps at zero. For example, 25 gives 15, and 4
     * gives -6, which becomes 0.
     */
    open fun keepPlayingPosition(): Long = (currentPosition() - 10L).coerceAtLeast(0L)
    abstract fun currentPosition(): Long
    abstract fun release(killService: Boolean = false)
    abstract fun onDestroyView()
    abstract fun createView(inflater: LayoutInflater): View
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View
    var useYouTubeWebView = false
}
