/*
 * Renders one Content item as a card in a horizontal content row, changing its text, size and
 * image by the row's layout type. bindView hides or shapes the title, subtitle and duration views,
 * then chooses an image URL. Songs go through updateSongImageView and keep the image view's
 * current size. Every other item goes through updateImageView, which first sizes the image with
 * getLayoutWidth and getLayoutHeight. Both paths end in setImage, which builds the Glide request,
 * and each bind also installs fresh focus and click listeners on the card.
 */
package com.telsano.sydaro.home

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.base.recycler_holders.HorizontalViewHolder
import com.telsano.sydaro.data.ContentType
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image

/**
 * baseFragment scopes the Glide requests and supplies every dimension and string resource, and
 * clicklistener receives the bound Content with its adapter position.
 */
class ChannelContentItem(
    val baseFragment: Fragment,
    val layoutType: ContentRecyclerView.LayoutType,
    val clicklistener: (Content, Int) -> Unit
) : ContentItemInterface {

    override fun bindView(holder: RecyclerView.ViewHolder?, item: Any, section: Int) {
        // The cast throws ClassCastException unless the adapter built the holder through
        // bindViewHolder.
        val viewHolder = holder as HorizontalViewHolder
        // Opts this holder out of RecyclerView reuse, so the visibility, gravity and size changes
        // below are never carried over to another item.
        viewHolder.setIsRecyclable(false)
        // v is the constraintLayout itself, so the lookup finds the hover_indicator inside this
        // card; focus shows it and losing focus makes it invisible while it keeps its space.
        viewHolder.constraintLayout.setOnFocusChangeListener { v, hasFocus ->
            val overlay = v.findViewById<ImageView>(R.id.hover_indicator)
            overlay.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }

        if (item is Content) {
            val titleTextView = viewHolder.titleTextView
            val subtitleTextView = viewHolder.subtitleTextView

            // Three rules:
            // - If it's one of the following types, we don't want to show the title in the card: Portrait and ProgramFirstHighlight
            // - If it's the Avatar layout type, the title in the card should be centralized
            // - If it's the ProgramHighlight card type, the subtitle is hidden
            when(layoutType) {
                ContentRecyclerView.LayoutType.PORTRAIT,
                ContentRecyclerView.LayoutType.PROGRAMFIRSTHIGHLIGHT -> {
                    titleTextView.visibility = View.GONE
                    subtitleTextView.visibility = View.GONE
                    viewHolder.itemContentLayoutDuration.visibility = View.GONE
                }
                ContentRecyclerView.LayoutType.AVATAR -> {
                    titleTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    subtitleTextView.visibility = View.GONE
                }
                ContentRecyclerView.LayoutType.PROGRAMHIGHLIGHT -> {
                    subtitleTextView.visibility = View.GONE
                    titleTextView.ellipsize = TextUtils.TruncateAt.END
                    titleTextView.setSingleLine()
                }
                else -> {
                    titleTextView.ellipsize = TextUtils.TruncateAt.END
                    titleTextView.setSingleLine()
                    // Duration is made visible only for pids without "RADIO", and otherwise it
                    // keeps whatever visibility the inflated layout gave it.
                    if (!item.pid.contains("RADIO"))
                        viewHolder.itemContentLayoutDuration.visibility = View.VISIBLE
                }
            }
            // updateTextView only hides a view for null or empty text; it never sets it back to
            // visible.
            updateTextView(titleTextView, item.title)
            // The duration view is cast to TextView, so the layout must declare it as one.
            updateTextView((viewHolder.itemContentLayoutDuration as TextView), item.formattedDuration)

            // Song images skip the size changes made by updateImageView and always use the
            // Background image type.
            if (ContentType.init(item.pid) == ContentType.SONG) {
                val url = item.image.getImageUrl(viewHolder.itemContentLayoutImageView.height, Image.Type.Background)
                updateSongImageView(
                    imageView = viewHolder.itemContentLayoutImageView,
                    imageUrl = url,
                    title = item.title
                )
            } else {
                val isProgramFirstHighlight = layoutType == ContentRecyclerView.LayoutType.PROGRAMFIRSTHIGHLIGHT
                // Same test as getLayoutWidth: on a device at least 600dp wide, the
                // PROGRAMFIRSTHIGHLIGHT card at position 0 gets the Banner image and a doubled
                // width. Every other card, or the same card on a phone, gets Background.
                val containerChosen = viewHolder.adapterPosition == 0
                val isTablet = viewHolder.itemView.context.resources.configuration.smallestScreenWidthDp >= 600
                val url = if (isProgramFirstHighlight && containerChosen && isTablet) {
                    item.image.getImageUrl(viewHolder.itemContentLayoutImageView.height, Image.Type.Banner)
                } else {
                    item.image.getImageUrl(
                        viewHolder.itemContentLayoutImageView.height,
                        Image.Type.Background
                    )
                }
                updateImageView(
                    holder = viewHolder,
                    imageView = viewHolder.itemContentLayoutImageView,
                    imageUrl = url,
                    title = item.title
                )
            }

            // Position is read when the click happens, not when the card is bound.
            viewHolder.constraintLayout.setOnClickListener {
                clicklistener(item, viewHolder.adapterPosition)
            }
            // Shows a rank from layoutPosition, so the first card reads "1" and the third "3".
            if (layoutType == ContentRecyclerView.LayoutType.POPULARMOVIE) {
                viewHolder.number.text = (viewHolder.layoutPosition + 1).toString()
                viewHolder.number.visibility = View.VISIBLE
                viewHolder.underline.visibility = View.VISIBLE
                viewHolder.gradient.visibility = View.VISIBLE
            }
        }
    }

    override fun bindViewHolder(view: View, section: Int): RecyclerView.ViewHolder {
        return HorizontalViewHolder(view)
    }

    override val layoutRes get() = R.layout.item_content_layout

    /**
     * Converts the dimension for the layout type from float pixels to Int by truncation, and any
     * type not listed uses the landscape height.
     */
    private fun getLayoutHeight(viewHolder: HorizontalViewHolder, layoutType: ContentRecyclerView.LayoutType): Int {
        return (when (layoutType) {
            ContentRecyclerView.LayoutType.PORTRAIT -> baseFragment.resources.getDimension(R.dimen.portrait_card_height)
            ContentRecyclerView.LayoutType.PROGRAMFIRSTHIGHLIGHT -> {
                baseFragment.resources.getDimension(R.dimen.portrait_big_card_height)
            }
            ContentRecyclerView.LayoutType.AVATAR -> baseFragment.resources.getDimension(R.dimen.columnist_card_height)
            else -> baseFragment.resources.getDimension(R.dimen.landscape_card_height)
        }).toInt()
    }

    private fun getLayoutWidth(viewHolder: HorizontalViewHolder, layoutType: ContentRecyclerView.LayoutType): Int {
        return (when (layoutType) {
            ContentRecyclerView.LayoutType.PORTRAIT -> baseFragment.resources.getDimension(R.dimen.portrait_card_width)
            ContentRecyclerView.LayoutType.PROGRAMFIRSTHIGHLIGHT -> {
                val isTablet = viewHolder.itemView.context.resources.configuration.smallestScreenWidthDp >= 600
                // Programs first highlight should show the first container as big in tablets
                if (isTablet && viewHolder.adapterPosition == 0) {
                    // The width is truncated before it is doubled, so 150.6px becomes 150 and then
                    // 300.
                    baseFragment.resources.getDimension(R.dimen.portrait_big_card_width).toInt()*2
                } else {
                    baseFragment.resources.getDimension(R.dimen.portrait_big_card_width)
                }

            }
            ContentRecyclerView.LayoutType.AVATAR -> baseFragment.resources.getDimension(R.dimen.columnist_card_width)
            else -> baseFragment.resources.getDimension(R.dimen.landscape_card_width)
        }).toInt()
    }


    /**
     * AVATAR images are circle-cropped and all others are center-cropped with 5px rounded corners.
     * The same drawable serves as placeholder, as error image and as fallback when imageUrl is
     * null.
     */
    private fun setImage(imageUrl: String?, imageView: ImageView) {
        val circleCrop = layoutType == ContentRecyclerView.LayoutType.AVATAR

        val imageRequest = GlideApp
            .with(baseFragment)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .error(R.drawable.ic_log_jovenp)
            .fallback(R.drawable.ic_log_jovenp)

        val transformedRequest = if (circleCrop) {
            imageRequest.circleCrop()
        } else {
            imageRequest.transforms(CenterCrop(), RoundedCorners(5))
        }

        transformedRequest.placeholder(R.drawable.ic_log_jovenp).into(imageView)
    }

    private fun updateTextView(textView: TextView, text: String?) {
        if (text.isNullOrEmpty()) textView.visibility = View.GONE
        else textView.text = text
    }

    private fun updateImageView(
        holder: HorizontalViewHolder,
        imageView: ImageView,
        imageUrl: String?,
        title: String?
    ) {
        // Writes straight into the existing layoutParams, so the size takes effect on the next
        // layout pass.
        imageView.layoutParams.width = getLayoutWidth(holder, layoutType)
        imageView.layoutParams.height = getLayoutHeight(holder, layoutType)
        // A null title leaves the previous contentDescription unchanged; otherwise it becomes the
        // title followed by the cover string.
        title?.let {
            imageView.contentDescription = it + " " + baseFragment.resources.getString(
                R.string.cover
            )
        }
        setImage(imageUrl, imageView)
    }

    /**
     * Unlike updateImageView, this leaves the image view's layout params as inflated.
     */
    private fun updateSongImageView(
        imageView: ImageView,
        imageUrl: String?,
        title: String?
    ) {
        title?.let {
            imageView.contentDescription = it + " " + baseFragment.resources.getString(
                R.string.cover
            )
        }
        setImage(imageUrl, imageView)
    }
}
