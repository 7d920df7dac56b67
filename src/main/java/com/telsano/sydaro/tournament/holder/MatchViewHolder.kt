/*
 * Binds one match row by passing an ItemMatchComponent the match, its formatted start text and
 * whether it is running now, together with the click callback and the player state flow. The
 * holder holds no state of its own. It only wires list items to the component and forwards cleanup
 * to it.
 */
package com.telsano.sydaro.tournament.holder

import android.view.ViewGroup
import com.telsano.sydaro.domain.model.tournament.TournamentList
import com.telsano.sydaro.domain.model.tournament.TournamentMatch
import com.telsano.sydaro.tournament.component.ItemMatchComponent
import com.telsano.sydaro.tournament.model.TournamentItemWrapper
import com.telsano.sydaro.tournament.state.PlayerState
import kotlinx.coroutines.flow.MutableStateFlow

class MatchViewHolder(
    private val itemMatchComponent: ItemMatchComponent,
    private val onMatchClick: ((TournamentMatch) -> Unit),
    private val playerState: MutableStateFlow<PlayerState.State>
) : TournamentAdapterViewHolder(itemMatchComponent.view) {

    override fun bind(item: TournamentList.ItemWrapper) {
        (item as? TournamentItemWrapper)?.let { tournamentItemWrapper ->
            item.match?.let {
                itemMatchComponent.bind(
                    it,
                    tournamentItemWrapper.matchStartDateText,
                    tournamentItemWrapper.isMatchRunningNow(),
                    onMatchClick,
                    playerState
                )
            }
        }
    }

    override fun cleanup() {
        // The component releases its own resources here.
        itemMatchComponent.cleanup()
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            onMatchClick: ((TournamentMatch) -> Unit),
            playerState: MutableStateFlow<PlayerState.State>
        ): TournamentAdapterViewHolder =
            MatchViewHolder(ItemMatchComponent(parent), onMatchClick, playerState)
    }
}
