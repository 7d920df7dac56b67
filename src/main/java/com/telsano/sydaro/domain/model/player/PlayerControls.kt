/*
 * Base fragment for player control screens that gives every operation a do-nothing default, so a
 * subclass overrides only what it supports. Until overridden, currentContent returns a fresh
 * Movie, and both button flags start true.
 */
package com.telsano.sydaro.domain.model.player

import androidx.fragment.app.Fragment

import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie

abstract class PlayerControls : Fragment() {
    open fun pause() {}

    open fun prepareContent(
        channel: Channel,
        content: Content,
        playWhenReady: Boolean = true
    ) {
    }

    open var counter: Int = 0

    open fun currentContent(): Content = Movie()

    open fun release() {}

    var withButtonFullscreen: Boolean = true

    var withButtonPip: Boolean = true

    open fun setCastInformation(friendlyName: String, isConnected: Boolean) {}

    open var playWhenReady: Boolean = false
}
