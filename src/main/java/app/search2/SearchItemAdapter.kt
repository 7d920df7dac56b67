/*
 * Shows search results as rows with an image, title, description and date, each row clickable
 * through an ItemClickListener. Rows are built from SearchItemViewHolder.
 */
package app.search2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.detail.DispatchLambda
import app.location.GlideRequests
import app.model.ContentItem
import app.model.ImageType
import app.ui2.getHeightOrDp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SearchItemAdapter(val list: List<Any>, val listener: DispatchLambda) :
    RecyclerView.Adapter<SearchItemViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        // Every entry must be a ContentItem; any other type makes this cast throw.
        with(list[position] as ContentItem) {
            holder.title.text = title
            holder.description.text = shortDescription
            holder.subtitle.text = formattedDate
            holder.image.adjustViewBounds = true
            // The divider is set on every bind, shown for restricted content and hidden otherwise,
            // so a reused row never keeps a stale state. The image then loads without disk caching
            // and without animation, showing the placeholder until it arrives.
            holder.divider.isVisible = isRestrictedContent
            (Glide.with(holder.itemView.context) as GlideRequests)
                .load(image.imageUrl(holder.image.getHeightOrDp(80), ImageType.Background))
                .placeholder(mobile.R.drawable.cs_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(holder.image)

            // The listener captures the adapter, the item and the position as they are at bind
            // time.
            holder.container.setOnClickListener(ItemClickListener(this@SearchItemAdapter, this, position))
        }
    }

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches rows itself.
     * The layout root must be a ConstraintLayout for this cast to succeed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.delegate_search2_item_content, parent, false) as ConstraintLayout
        return SearchItemViewHolder(view)
    }
}
