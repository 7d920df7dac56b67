/*
 * Models a player as a state flow over three states, each with an optional pid. Implementers
 * expose the flow, and code inside a PlayerState scope moves it between states by calling the emit
 * helpers on it from a coroutine.
 */
package com.telsano.sydaro.tournament.state

import kotlinx.coroutines.flow.MutableStateFlow

interface PlayerState {
    val playerState: MutableStateFlow<State>

    /**
     * These helpers are member extensions, so they can be called only where a PlayerState is the
     * receiver.
     */
    suspend fun MutableStateFlow<State>.initialOrPaused(pid: String?) {
        this.emit(State.InitialOrPaused(pid = pid))
    }

    suspend fun MutableStateFlow<State>.loadingSong(pid: String?) {
        this.emit(State.LoadingSong(pid = pid))
    }

    suspend fun MutableStateFlow<State>.playing(pid: String?) {
        this.emit(State.Playing(pid = pid))
    }

    sealed class State {
        class InitialOrPaused(val pid: String?) : State()
        class LoadingSong(val pid: String?) : State()
        class Playing(val pid: String?) : State()
    }

    companion object {
        /**
         * Each read builds a new object with its own flow, which starts at InitialOrPaused with a
         * null pid.
         */
        val instance: PlayerState
            get() = object : PlayerState {
                override val playerState: MutableStateFlow<State> =
                    MutableStateFlow(State.InitialOrPaused(pid = null))
            }
    }
}
