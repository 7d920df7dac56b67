/*
 * Binds Content search results into HorizontalViewHolder cells for a content recycler component.
 * The component builds holders through bindViewHolder using layoutRes, then calls bindView for
 * each item. bindView styles the cell by searchType, deciding which text views show and whether
 * the title is single-line or centred. It then sizes and loads the image through updateImageView,
 * getLayoutWidth, getLayoutHeight and setImage. Finally it fills the text views, toggles the
 * restricted badge and wires the click callback.
 */
package com.telsano.sydaro.search.pages

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.base.recycler_holders.HorizontalViewHolder
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.search.SearchViewState
import com.telsano.sydaro.search.SearchViewState.AUDIOPROGRAM
import com.telsano.sydaro.search.SearchViewState.RADIO
import com.telsano.sydaro.search.SearchViewState.VIDEOPROGRAM

class SearchContentItem(
        val fragment: Fragment,
        val searchType: SearchViewState,
        val clicklistener: (Content, Int) -> Unit
) : ContentItemInterface {

    override fun bindView(holder: RecyclerView.ViewHolder?, item: Any, section: Int) {
        val viewHolder = (holder as HorizontalViewHolder)
        // The holder is never recycled, so views hidden here for one item can never leak into
        // another item's cell. This matters because updateTextView can hide a view but never makes
        // one visible again.
        viewHolder.setIsRecyclable(false)

        // Items that are not Content leave the holder untouched.
        if (item is Content) {

            viewHolder.let {
                val contentLayoutTitle: TextView = it.titleTextView
                val contentLayoutSubTitle: TextView = it.subtitleTextView

                // VIDEOPROGRAM and AUDIOPROGRAM cells show the image only. RADIO cells show the
                // image and a centred title. Any other type keeps title, subtitle and duration,
                // each shown only when it has text.
                when (searchType) {
                    VIDEOPROGRAM -> {
                        contentLayoutTitle.visibility = View.GONE
                        contentLayoutSubTitle.visibility = View.GONE
                        it.itemContentLayoutDuration.visibility = View.GONE
                        updateImageView(it.itemContentLayoutImageView, item.image.getImageUrl(it.itemContentLayoutImageView.height, Image.Type.Background), item.title)
                    }
                    AUDIOPROGRAM -> {
                        contentLayoutTitle.visibility = View.GONE
                        contentLayoutSubTitle.visibility = View.GONE
                        it.itemContentLayoutDuration.visibility = View.GONE
                        it.itemContentLayoutImageView.adjustViewBounds = true
                        updateImageView(it.itemContentLayoutImageView, item.image.getImageUrl(it.itemContentLayoutImageView.height, Image.Type.Background), item.title)

                    }
                    RADIO -> {
                        contentLayoutTitle.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        contentLayoutSubTitle.visibility = View.GONE
                        it.itemContentLayoutDuration.visibility = View.GONE
                        it.itemContentLayoutImageView.adjustViewBounds = true
                        updateImageView(it.itemContentLayoutImageView, item.image.getImageUrl(it.itemContentLayoutImageView.height, Image.Type.Background), item.title)

                    }
                    else -> {
                        // For the default types the title is cut to one line, with an ellipsis at
                        // the end.
                        contentLayoutTitle.ellipsize = TextUtils.TruncateAt.END
                        contentLayoutTitle.isSingleLine = true
                        updateImageView(it.itemContentLayoutImageView, item.image.getImageUrl(it.itemContentLayoutImageView.height, Image.Type.Background), item.title)

                    }
                }

                // These calls can still hide a view whose text is empty, but they leave views
                // hidden above hidden even when text is present.
                updateTextView(contentLayoutTitle, item.title)
                updateTextView(contentLayoutSubTitle, item.verboseDate)
                updateTextView(it.itemContentLayoutDuration, item.formattedDuration)


                viewHolder.icRestrictedContent.visibility = if(item.isRestrictedContent) View.VISIBLE else View.GONE
                // adapterPosition is read when the cell is tapped, not when it is bound, so it
                // reflects where the item sits at tap time.
                viewHolder.constraintLayout.setOnClickListener { clicklistener.invoke(item, viewHolder.adapterPosition) }
            }
        }
    }

    /**
     * Only creates the holder; every view-specific setup happens in bindView.
     */
    override fun bindViewHolder(view: View, section: Int): RecyclerView.ViewHolder =
            HorizontalViewHolder(view)


    override val layoutRes: Int get() {
        return R.layout.item_content_layout
    }

    /**
     * AUDIOPROGRAM and RADIO take their height from the song card width as well, so those images
     * are square. getDimension returns pixels as a float, and toInt truncates, so 120.7 becomes
     * 120.
     */
    private fun getLayoutHeight(pair: SearchViewState) = with(when (pair) {
        VIDEOPROGRAM -> fragment.resources.getDimension(R.dimen.portrait_card_height)
        AUDIOPROGRAM, RADIO -> fragment.resources.getDimension(R.dimen.song_card_width)
        else -> fragment.resources.getDimension(R.dimen.landscape_card_height)
    }) {
        toInt()
    }

    private fun getLayoutWidth(pair: SearchViewState) = with(when (pair) {
        VIDEOPROGRAM -> fragment.resources.getDimension(R.dimen.portrait_card_width)
        AUDIOPROGRAM, RADIO -> fragment.resources.getDimension(R.dimen.song_card_width)
        else -> fragment.resources.getDimension(R.dimen.landscape_card_width)
    }) {
        toInt()
    }

    /**
     * The logo drawable covers three cases: a null URL (fallback), a failed load (error) and a
     * load in progress (placeholder). The image is centre-cropped first, then given 5-pixel
     * rounded corners.
     */
    private fun setImage(url: String?, into: ImageView) {
        GlideApp.with(fragment)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.drawable.ic_log_jovenp)
                .fallback(R.drawable.ic_log_jovenp)
                .transforms(CenterCrop(), RoundedCorners(5))
                .placeholder(R.drawable.ic_log_jovenp)
                .into(into)
    }


    /**
     * Empty or null text hides the view; otherwise the old text is replaced.
     */
    private fun updateTextView(textView: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
        }
    }

    /**
     * The URL was built by the caller from the image view's height before this method applies the
     * new size to it.
     */
    private fun updateImageView(imageView: ImageView, url: String?, description: String?) {
        imageView.layoutParams.width = getLayoutWidth(searchType)
        imageView.layoutParams.height = getLayoutHeight(searchType)
        // The description is the title followed by the cover string. A null title leaves any
        // earlier description in place.
        description?.let { imageView.contentDescription = "$it ${fragment.resources.getString(R.string.cover)}" }
        setImage(url, imageView)
    }
}
