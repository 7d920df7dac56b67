/*
 * Shows a round header by writing the round's title into an inflated ItemRoundBinding.
 */
package com.telsano.sydaro.tournament.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telsano.sydaro.domain.model.tournament.TournamentList
import com.telsano.sydaro.tournament.databinding.ItemRoundBinding

class RoundViewHolder(
    private val binding: ItemRoundBinding
) : TournamentAdapterViewHolder(binding.root) {

    override fun bind(item: TournamentList.ItemWrapper) {
        // An item without a round leaves the previous title in place on a recycled view.
        item.round?.apply {
            binding.roundTitle.text = title
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the view itself.
         */
        fun newInstance(parent: ViewGroup): TournamentAdapterViewHolder =
            RoundViewHolder(
                ItemRoundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
    }
}
