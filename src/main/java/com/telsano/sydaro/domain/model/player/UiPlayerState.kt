/*
 * Holds an immutable snapshot of the player's channel, content, counter and play-when-ready flag,
 * plus a delegate that keeps it in a StateFlow. Consumers observe the read-only flow, while
 * ViewModels change it by passing a copy transform to updateUiPlayerState.
 */
package com.telsano.sydaro.domain.model.player

import androidx.lifecycle.ViewModel

import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

data class UiPlayerState(
    val channel: Channel = Channel(),
    val counter: Int = 0,
    val content: Content = Movie(),
    val playWhenReady: Boolean = false
) {
    interface Impl {
        val uiPlayerState: StateFlow<UiPlayerState>

        val currentStateChannel: Channel

        val currentStateContent: Content

        fun ViewModel.updateUiPlayerState(block: UiPlayerState.() -> UiPlayerState)

        companion object {
            // Each call creates its own flow, so delegates made by separate calls never share
            // state.
            fun instance(initialUiPlayerState: UiPlayerState = UiPlayerState()): Impl = object : Impl {
                private val _uiPlayerState = MutableStateFlow(initialUiPlayerState)
                override val uiPlayerState = _uiPlayerState.asStateFlow()

                override val currentStateChannel: Channel
                    get() = _uiPlayerState.value.channel

                override val currentStateContent: Content
                    get() = _uiPlayerState.value.content

                override fun ViewModel.updateUiPlayerState(block: UiPlayerState.() -> UiPlayerState) {
                    // update retries the transform until it commits, so block may run more than
                    // once; for example, { copy(counter = counter + 1) } turns counter 0 into 1.
                    _uiPlayerState.update(block)
                }
            }
        }
    }
}
