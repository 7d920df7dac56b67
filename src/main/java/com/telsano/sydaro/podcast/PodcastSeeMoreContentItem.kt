/*
 * Binds Content items as image cards inside a ContentRecyclerView. The card size comes from
 * layoutType, using resource dimensions for PORTRAIT and AVATAR and fixed pixel values otherwise.
 * The cover image is loaded with Glide, circle-cropped for AVATAR and center-cropped otherwise.
 * Only non-AVATAR cards report clicks, and every card shows a hover indicator while focused.
 */
package com.telsano.sydaro.podcast

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.lormefen.contentrecyclerview.view.ContentRecyclerView.LayoutType
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.application.GlideRequest
import com.telsano.sydaro.base.ActionClickListener
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image

class PodcastSeeMoreContentItem(
    val fragment: Fragment, val layoutType: ContentRecyclerView.LayoutType,
    val clicklistener: ActionClickListener
) :
    ContentItemInterface {

    override fun bindView(
        holder: RecyclerView.ViewHolder?,
        item: Any, section: Int
    ): Unit {
        // These are unchecked casts: a holder from somewhere other than bindViewHolder, or an item
        // that is not Content, throws ClassCastException.
        val viewHolder = holder as ViewHolder
        val content = item as Content
        val title: String = content.title

        val height: Int = getHeight()
        val width: Int = getWidth()

        // Both texts are cleared on every bind so a recycled holder doesn't keep earlier text.
        // Nothing fills them here.
        viewHolder.titleTextView.text = ""
        viewHolder.subtitleTextView.text = ""

        // The sizes are written into the existing layout params on each bind, because a recycled
        // view may come from a card sized for another layout type.
        viewHolder
            .itemView.layoutParams.width = width
        viewHolder.itemContentLayoutImageView.layoutParams.width = width
        viewHolder.itemContentLayoutImageView.layoutParams.height = height
        viewHolder.itemContentLayoutImageView.contentDescription =
            "$title ${fragment.resources.getString(R.string.cover)}"

        // The image URL uses the computed card height, since the view may not be measured yet on
        // first bind.
        val glide: GlideRequest<Drawable> = GlideApp.with(fragment)
            .load(content.image.getImageUrl(height, Image.Type.Background))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_log_jovenp)
            .fallback(R.drawable.ic_log_jovenp)

        if (layoutType == ContentRecyclerView.LayoutType.AVATAR) {
            glide.circleCrop()
        } else glide.centerCrop()

        glide.placeholder(R.drawable.ic_log_jovenp)
            .into(viewHolder.itemContentLayoutImageView)
        if (layoutType != ContentRecyclerView.LayoutType.AVATAR) {
            // adapterPosition is read when the click happens, not at bind time, so it reflects any
            // moves made since binding.
            viewHolder.itemView.setOnClickListener {
                clicklistener.onContentClick(
                    fragment::class.simpleName!!,
                    content,
                    viewHolder.adapterPosition
                )
            }
        }
        // The indicator is looked up inside the view that changed focus each time focus changes.
        // It becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        viewHolder.constraintLayout.setOnFocusChangeListener { view, b ->
            val focusIndicator = view.findViewById<ImageView>(R.id.hover_indicator)
            focusIndicator.visibility = if (b) View.VISIBLE else View.INVISIBLE
        }
    }

    override val layoutRes: Int get() {
        return R.layout.item_see_more_content_layout
    }

    override fun bindViewHolder(
        view: View,
        section: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    /**
     * getDimension returns pixels as a Float, and toInt truncates it, so 180.6 becomes 180. Layout
     * types other than PORTRAIT and AVATAR get 144 raw pixels, which is not scaled for screen
     * density.
     */
    private fun getHeight(): Int {
        val height: Float = when (layoutType) {
            LayoutType.PORTRAIT -> {
                fragment.resources.getDimension(R.dimen.portrait_card_height)
            }
            LayoutType.AVATAR -> {
                fragment.resources.getDimension(R.dimen.columnist_card_height)
            }
            else -> 144f
        }
        return height.toInt()
    }

    /**
     * This mirrors getHeight. The fallback of 192 raw pixels, paired with the 144-pixel height,
     * gives a 4:3 card.
     */
    private fun getWidth(): Int {
        val width: Float = when (layoutType) {
            LayoutType.PORTRAIT -> {
                fragment.resources.getDimension(R.dimen.portrait_card_width)
            }
            LayoutType.AVATAR -> {
                fragment.resources.getDimension(R.dimen.columnist_card_width)
            }
            else -> 192f
        }
        return width.toInt()
    }

    /**
     * The child views are found once, when the holder is created, so each bind reuses these
     * references instead of searching the view tree.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout: ConstraintLayout =
            itemView.findViewById(R.id.constraint_layout_see_more_content_item)
        val titleTextView: TextView = itemView
            .findViewById(R.id.title_text_view)
        val subtitleTextView: TextView = itemView
            .findViewById(R.id.subtitle_text_view)
        val itemContentLayoutImageView: ImageView = itemView.findViewById<ImageView>(
            R.id.item_see_more_content_layout_imageView
        )
    }
}
