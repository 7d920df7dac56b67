package com.telsano.sydaro.tournament

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.domain.model.tournament.TournamentList
import com.telsano.sydaro.domain.model.tournament.TournamentMatch
import com.telsano.sydaro.tournament.holder.MatchViewHolder
import com.telsano.sydaro.tournament.holder.RoundViewHolder
import com.telsano.sydaro.tournament.holder.TournamentAdapterViewHolder
import com.telsano.sydaro.tournament.state.PlayerState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The rows of a TournamentList: round headers (item type 0) and matches (item type 1).
 */
class TournamentAdapter(
    private val onMatchClick: (TournamentMatch) -> Unit,
    private val playerState: MutableStateFlow<PlayerState.State>
) : RecyclerView.Adapter<TournamentAdapterViewHolder>() {

    private var items: TournamentList? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: TournamentList) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.getSize() ?: 0

    override fun getItemViewType(position: Int) = items!![position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == 1) MatchViewHolder.newInstance(parent, onMatchClick, playerState)
        else RoundViewHolder.newInstance(parent)

    override fun onBindViewHolder(holder: TournamentAdapterViewHolder, position: Int) =
        holder.bind(items!![position])

    override fun onViewRecycled(holder: TournamentAdapterViewHolder) = holder.cleanup()
}
