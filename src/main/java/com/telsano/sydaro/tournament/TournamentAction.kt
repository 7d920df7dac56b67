package com.telsano.sydaro.tournament

import com.telsano.sydaro.domain.model.Song
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What a match click asks of the player, emitted by TournamentViewModel and carried out by
 * TournamentFragment (load the match's radio, or play/pause the radio already loaded).
 */
interface TournamentAction {
    val action: MutableSharedFlow<Action>

    suspend fun MutableSharedFlow<Action>.loadSong(radioSong: Song) {
        this.emit(Action.LoadSong(radioSong))
    }

    suspend fun MutableSharedFlow<Action>.playOrPause(pid: String) {
        this.emit(Action.PlayOrPause(pid))
    }

    sealed class Action {
        class LoadSong(val radioSong: Song) : Action()
        class PlayOrPause(val pid: String) : Action()
    }

    companion object {
        /** Each call builds a new object with its own flow, as PlayerState.instance does. */
        fun getInstance(): TournamentAction = object : TournamentAction {
            override val action: MutableSharedFlow<Action> = MutableSharedFlow(extraBufferCapacity = 1)
        }
    }
}
