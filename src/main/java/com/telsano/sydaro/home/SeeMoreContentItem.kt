/*
 * Renders a Content item as a card in a "see more" list, using its own nested ViewHolder over
 * item_see_more_content_layout. bindView blanks the text views, sizes the card and image by layout
 * type, starts a Glide load and then wires the click and focus listeners. AVATAR cards are
 * circle-cropped and get no click listener.
 */
package com.telsano.sydaro.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.base.ActionClickListener
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image

class SeeMoreContentItem(
    val fragment: Fragment,
    val layoutType: ContentRecyclerView.LayoutType,
    val clicklistener: ActionClickListener
) : ContentItemInterface {

    override fun bindView(holder: RecyclerView.ViewHolder?, item: Any, section: Int) {
        // Both casts throw ClassCastException when the adapter passes another holder or item type.
        holder as ViewHolder
        item as Content

        val title = item.title
        // Only PORTRAIT and AVATAR take their sizes from dimension resources; every other type
        // uses the fixed pixel sizes given here.
        val height = when (layoutType) {
            ContentRecyclerView.LayoutType.PORTRAIT -> fragment.resources.getDimension(R.dimen.portrait_card_height).toInt()
            ContentRecyclerView.LayoutType.AVATAR -> fragment.resources.getDimension(R.dimen.columnist_card_height).toInt()
            else -> 144
        }
        val width = when (layoutType) {
            ContentRecyclerView.LayoutType.PORTRAIT -> fragment.resources.getDimension(R.dimen.portrait_card_width).toInt()
            ContentRecyclerView.LayoutType.AVATAR -> fragment.resources.getDimension(R.dimen.columnist_card_width).toInt()
            else -> 192
        }

        // Text is blanked on every bind, so these cards show only the image.
        holder.titleTextView.text = ""
        holder.subtitleTextView.text = ""
        holder.itemView.layoutParams.width = width
        holder.itemContentLayoutImageView.layoutParams.width = width
        holder.itemContentLayoutImageView.layoutParams.height = height
        holder.itemContentLayoutImageView.contentDescription = title + " " + fragment.resources.getString(R.string.cover)

        // The requested image size comes from the view's current measured height, not from the
        // height just written into layoutParams.
        val imageUrl = item.image.getImageUrl(holder.itemContentLayoutImageView.height, Image.Type.Background)
        val circleCrop = layoutType == ContentRecyclerView.LayoutType.AVATAR

        val imageRequest = GlideApp
            .with(fragment)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_log_jovenp)
            .fallback(R.drawable.ic_log_jovenp)

        if (circleCrop) {
            imageRequest.circleCrop()
        } else {
            imageRequest.centerCrop()
        }

        imageRequest.placeholder(R.drawable.ic_log_jovenp).into(holder.itemContentLayoutImageView)

        // AVATAR cards keep no click listener set here.
        if (layoutType != ContentRecyclerView.LayoutType.AVATAR) {
            holder.itemView.setOnClickListener {
                // The source screen is identified by the fragment's simple class name, next to the
                // item and its position at click time.
                clicklistener.onContentClick(fragment::class.simpleName!!, item, holder.adapterPosition)
            }
        }

        holder.constraintLayout.setOnFocusChangeListener { v, hasFocus ->
            val overlay = v.findViewById<ImageView>(R.id.hover_indicator)
            overlay.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun bindViewHolder(view: View, section: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }


    override val layoutRes: Int get() {
        return R.layout.item_see_more_content_layout
    }

    /**
     * Views are looked up once per holder; a missing id would make these non-null properties fail
     * when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.constraint_layout_see_more_content_item)
        val titleTextView: TextView = itemView.findViewById(R.id.title_text_view)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitle_text_view)
        val itemContentLayoutImageView: ImageView = itemView.findViewById(R.id.item_see_more_content_layout_imageView)
    }
}
