/*
 * Binds a fixed list of content items to RecyclerView rows. onCreateViewHolder inflates the row
 * layout and wraps it in an ItemViewHolder, and onBindViewHolder fills that holder by position
 * with the title, formatted date, a restricted-content badge and a Glide-loaded thumbnail. Row
 * clicks go through a ViewClickListener with index 0, which passes the bound item to onItemClick
 * when a handler is set.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.ClickHandler
import com.bumptech.glide.Glide
import com.telsano.sydaro.R
import app.location.GlideRequests
import loading.CacheStrategy
import app.model.ContentItem
import model.ImageType
import utils.getHeightOrDp

public class ItemAdapter(val items: List<ContentItem>, val onItemClick: ClickHandler?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        val holder2: ItemViewHolder = holder as ItemViewHolder
        val item = items[position]

        // While flagged non-recyclable, RecyclerView will not hand this holder to another
        // position.
        holder2.setIsRecyclable(false)
        holder2.titleView.text = item.title
        holder2.subtitleView.text = item.getFormattedDate()
        // The badge is visible only for restricted content and takes no space otherwise.
        holder2.badge.visibility = if (!item.isRestrictedContent()) View.GONE else View.VISIBLE

        (Glide.with(holder2.itemView.context) as GlideRequests)
            .load(item.image.imageUrl(holder2.thumbnail.getHeightOrDp(90), ImageType.Background))
            .placeholder(R.drawable.ic_placeholder)
            .diskCacheStrategy(CacheStrategy.DEFAULT)
            .centerCrop()
            .into(holder2.thumbnail)

        // Each bind attaches a new listener, replacing any one left from an earlier bind of this
        // view.
        holder2.itemView.setOnClickListener(ViewClickListener(this, item, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val m = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_news, parent, false) as ConstraintLayout
        return ItemViewHolder(m)
    }
}
