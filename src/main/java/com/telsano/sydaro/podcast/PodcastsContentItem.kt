/*
 * Binds one channel or song into a grid cell made of a square cover image and a focus indicator.
 * bindView sizes the image and sets its accessibility text. It resolves an image URL, falling back
 * to a channel's first child, and loads it with Glide. It then forwards clicks to clicklistener
 * and toggles the hover indicator on focus. bindViewHolder and ViewHolder find the two views once
 * per cell, and layoutRes names the layout they come from.
 */
package com.telsano.sydaro.podcast

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image

class PodcastsContentItem(val fragment: Fragment, val layoutType: ContentRecyclerView.LayoutType,
                          val clicklistener: (Content, Int) -> Unit): ContentItemInterface {

    override fun bindView(holder: RecyclerView.ViewHolder?, item: Any, section: Int) {
        val viewHolder = holder as ViewHolder
        val content = item as Content

        val title = content.title

        // Setting the height to the current width keeps the cover square; the new height applies
        // only after the next layout pass.
        viewHolder.itemContentLayoutImageView.layoutParams.height = viewHolder.itemContentLayoutImageView.width
        // For a title "X" the description is "X" followed by a space and the R.string.cover text.
        viewHolder.itemContentLayoutImageView.contentDescription = title + " " + fragment.resources.getString(R.string.cover)

        // Channels without their own image fall back to the first child's image
        val imagePath = content.image.getImageUrl(viewHolder.itemContentLayoutImageView.height, Image.Type.Background) ?: (content as? Channel)?.allChildren?.firstOrNull()?.image?.getImageUrl(viewHolder.itemContentLayoutImageView.height, Image.Type.Background)

        // One drawable serves as placeholder, error and fallback, so a null imagePath shows it as
        // well. The image is center-cropped first, then given corners of radius 5.
        GlideApp.with(fragment)
            .load(imagePath)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_log_jovenp)
            .fallback(R.drawable.ic_log_jovenp)
            .transforms(CenterCrop(), RoundedCorners(5))
            .placeholder(R.drawable.ic_log_jovenp)
            .into(viewHolder.itemContentLayoutImageView)

        viewHolder.itemView.setOnClickListener {
            // adapterPosition is read at click time, so it reflects moves since binding, and is
            // NO_POSITION if the item was removed.
            clicklistener(content, viewHolder.adapterPosition)
        }

        viewHolder.constraintLayout.setOnFocusChangeListener { v, hasFocus ->
            val hoverIndicator = v.findViewById<ImageView>(R.id.hover_indicator)
            // INVISIBLE rather than GONE keeps the indicator's space reserved, so focus changes do
            // not shift the layout.
            hoverIndicator.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * bindView casts its holder to this ViewHolder type, so the two must stay in step.
     */
    override fun bindViewHolder(view: View, section: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override val layoutRes: Int get() {
        return R.layout.item_podcast_content_layout
    }

    /**
     * Both ids must exist in item_podcast_content_layout; otherwise findViewById returns null and
     * these non-null properties fail at construction.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.constraint_layout_see_more_content_item)
        val itemContentLayoutImageView: ImageView = itemView.findViewById(R.id.item_see_more_content_layout_imageView)
    }
}
