/*
 * Binds a list of Content share targets to rows. Each row's container gets one ImageButton
 * inflated from that item's own layoutId, which is passed to the listener together with its item
 * before being added. Holders are marked not recyclable, so a holder is not handed back to show
 * another position.
 */
package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.detail.DispatchLambda
import com.telsano.sydaro.R

class ShareOptionsAdapter(private val items: ArrayList<Content>, private val listener: DispatchLambda) :
    RecyclerView.Adapter<ShareOptionHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ShareOptionHolder, position: Int) {
        val item = LayoutInflater.from(holder.itemView.context).inflate(
            items[position].layoutId,
            holder.container,
            false
        ) as ImageButton
        listener(items[position], item)
        holder.container.addView(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareOptionHolder {
        return (LayoutInflater.from(parent.context).inflate(
            R.layout.item_share_option,
            parent,
            false
        ) as LinearLayout).let(::ShareOptionHolder).apply { setIsRecyclable(false) }
    }

}
