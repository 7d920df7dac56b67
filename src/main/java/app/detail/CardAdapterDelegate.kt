/*
 * Binds content items to square poster cards in a RecyclerView. createViewHolder wraps each
 * inflated card in an ItemViewHolder, and bindViewHolder fills its poster and sets click and focus
 * listeners. The poster URL comes from the item's own image. For a Channel with no such URL, it
 * comes from the channel's first item instead. Glide then loads the URL, showing the same
 * placeholder drawable while loading, on error and when the URL is null.
 */
package app.detail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telsano.sydaro.R
import app.adapter.AdapterDelegate
import app.layout.LayoutType
import app.location.GlideRequests
import app.model.Channel
import app.model.ContentItem
import app.model.ImageType
import app.util.heightOrDp

class CardAdapterDelegate(
    val fragment: Fragment,
    layoutType: LayoutType,
    val handler: DispatchLambda
) : AdapterDelegate {

    override val layoutId: Int
        get() = R.layout.item_semelhante

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: Any) {
        val holder = viewHolder as ItemViewHolder
        val content = item as ContentItem
        val title = content.title
        val imageView = holder.poster

        // Copies the poster's current width into its layout height, so the image area is square
        // once laid out.
        imageView.layoutParams.height = imageView.width
        imageView.contentDescription = "$title ${fragment.resources.getString(R.string.generic_poster_description)}"

        val image = content.image
        val heightOrDp = imageView.heightOrDp(132)
        // The channel fallback runs only when the item's own image gives no URL. A non-Channel
        // item or a channel with no items leaves posterUrl null, and Glide then shows the fallback
        // drawable.
        val posterUrl = image.imageUrl(heightOrDp, ImageType.Background)
            ?: (content as? Channel)?.let { channel ->
                channel.getAllItems().firstOrNull()?.let { item ->
                    item.image?.imageUrl(imageView.heightOrDp(132), ImageType.Background)
                }
            }

        ((Glide.with(fragment) as GlideRequests)
            .load(posterUrl)
            .diskCacheStrategy(g0.k.b)
            .placeholder(R.drawable.ic_recent_users_placeholder)
            .error(R.drawable.ic_recent_users_placeholder)
            .transforms(n0.f(), n0.w_2(5))
            .fallback(R.drawable.ic_recent_users_placeholder)).into(imageView)

        holder.itemView.setOnClickListener(ItemClickListener(this, item, 1, holder))

        holder.container.onFocusChangeListener = CardFocusListener(0)
    }
}
