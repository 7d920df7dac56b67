/*
 * Shows a fixed list of content items as square cards in a RecyclerView, each with its title and
 * an image fetched through Glide. A tap on a card reports that card's item to the navigation
 * listener.
 */
package app.radio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.location.GlideRequests
import app.model.ContentItem
import app.model.ImageType
import app.ui2.getHeightOrDp
import com.bumptech.glide.Glide
import n0.w_2

class ChannelAdapter(
    private val items: List<ContentItem>,
    private val listener: NavigationListener,
) : RecyclerView.Adapter<ChannelViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item = items[position]

        holder.title.text = item.title

        (Glide.with(holder.itemView.context) as GlideRequests)
            .load(item.image.imageUrl(holder.icon.getHeightOrDp(140), ImageType.Background))
            .placeholder(R.drawable.album_placeholder_6dp)
            .Q(g0.k.b)
            .W(n0.g(), w_2(5))
            .into(holder.icon)

        // The click listener is replaced on every bind, so a recycled view reports the item it now
        // shows.
        holder.itemView.setOnClickListener {
            listener.onItemClicked(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.square_card_layout, parent, false)

        return ChannelViewHolder(view)
    }
}
