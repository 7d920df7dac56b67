/*
 * Holds one browsed channel and a flow of its page state, whose fields are themselves flows, so
 * each part can be observed separately.
 */
package com.telsano.sydaro.domain.model

import com.telsano.sydaro.domain.model.tournament.TournamentList
import kotlinx.coroutines.flow.MutableStateFlow

data class BrowseChannelPage(
    val channel: Channel = Channel(),

    val uiPageState: MutableStateFlow<UiPageState> = MutableStateFlow(UiPageState())
) {
    /**
     * isInitial and tournamentContent are plain vals, so changing them takes emitting a new
     * UiPageState, while unloadedChildren can be reassigned in place.
     */
    data class UiPageState(
        val children: MutableStateFlow<List<Channel >> = MutableStateFlow(emptyList()),

        val hasError: MutableStateFlow<Throwable?> = MutableStateFlow(null),

        val isInitial: Boolean = true,
        val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true),

        val paginationState: MutableStateFlow<PaginationState> = MutableStateFlow(PaginationState.Initial),

        val tournamentContent: TournamentList? = null,
        var unloadedChildren: List<String>? = null
    )

    enum class PaginationState {
        End,
        Error,
        Idle,
        Initial,
        Loading;

        /**
         * Only Idle and Error allow another page load, so Error permits a retry; Initial, Loading
         * and End return false.
         */
        fun canPaginate(): Boolean = this == Idle || this == Error

        val isLoading : Boolean
            get() = this == Loading
    }
}
