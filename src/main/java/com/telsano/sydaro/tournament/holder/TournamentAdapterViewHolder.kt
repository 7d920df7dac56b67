/*
 * Base for tournament list holders: subclasses must bind an item and may override cleanup.
 */
package com.telsano.sydaro.tournament.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.domain.model.tournament.TournamentList

abstract class TournamentAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: TournamentList.ItemWrapper)

    open fun cleanup() { /*optional*/ }
}
