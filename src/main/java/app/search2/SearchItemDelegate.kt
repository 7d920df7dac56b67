/*
 * Binds one search result into a DetailViewHolder, shaping its text and image by the search type
 * fixed at construction. bindViewHolder first applies per-type visibility and layout, then fills
 * the texts through setTextOrHide, then loads the image through loadImage. loadImage sizes the
 * image from dimension resources and loads it with Glide, tied to the fragment. Clicks go to an
 * ActionClickListener built from this delegate, the item and the holder. Items that are not
 * ContentItem are left unbound.
 */
package app.search2

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.detail.ActionClickListener
import app.detail.DetailViewHolder
import app.detail.DispatchLambda
import app.location.GlideRequests
import app.model.ContentItem
import app.model.ImageType
import app.search.SearchViewState
import app.ui2.getHeightOrDp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SearchItemDelegate(
    private val fragment: SearchFragment,
    private val searchType: SearchViewState,
    private val listener: DispatchLambda
) : AdapterDelegate {
    override fun layoutId() = R.layout.delegate_search2_item_list

    override fun createViewHolder(view: View) = DetailViewHolder(view)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val detailHolder = holder as DetailViewHolder
        // Holders are never recycled. The per-type branches and setTextOrHide only hide views or
        // change title styling and never restore them, so a reused holder would carry one item's
        // hidden views and title settings into another item.
        detailHolder.setIsRecyclable(false)

        if (item is ContentItem) {
            // VIDEOPROGRAM and VOD hide the title, date and duration. RADIO hides the date and
            // duration and centers the title. Any other type keeps all three and limits the title
            // to one ellipsized line. VOD and RADIO also let the image keep its aspect ratio.
            when (searchType) {
                SearchViewState.VIDEOPROGRAM -> {
                    detailHolder.title.visibility = View.GONE
                    detailHolder.date.visibility = View.GONE
                    detailHolder.duration.visibility = View.GONE
                    detailHolder.image.loadImage(
                        item.image.imageUrl(
                            detailHolder.image.getHeightOrDp(140),
                            ImageType.Background
                        ),
                        item.title
                    )
                }

                SearchViewState.VOD -> {
                    detailHolder.title.visibility = View.GONE
                    detailHolder.date.visibility = View.GONE
                    detailHolder.duration.visibility = View.GONE
                    detailHolder.image.setAdjustViewBounds(true)
                    detailHolder.image.loadImage(
                        item.image.imageUrl(
                            detailHolder.image.getHeightOrDp(140),
                            ImageType.Background
                        ),
                        item.title
                    )
                }

                SearchViewState.RADIO -> {
                    detailHolder.title.gravity = Gravity.CENTER
                    detailHolder.date.visibility = View.GONE
                    detailHolder.duration.visibility = View.GONE
                    detailHolder.image.setAdjustViewBounds(true)
                    detailHolder.image.loadImage(
                        item.image.imageUrl(
                            detailHolder.image.getHeightOrDp(140),
                            ImageType.Background
                        ),
                        item.title
                    )
                }

                else -> {
                    detailHolder.title.setEllipsize(TextUtils.TruncateAt.END)
                    detailHolder.title.setSingleLine(true)
                    detailHolder.image.loadImage(
                        item.image.imageUrl(
                            detailHolder.image.getHeightOrDp(140),
                            ImageType.Background
                        ),
                        item.title
                    )
                }
            }

            // setTextOrHide never makes a view visible, so views hidden above stay hidden even
            // when the item has text. For VIDEOPROGRAM, for example, a non-empty title is set but
            // not shown.
            detailHolder.title.setTextOrHide(item.title)
            detailHolder.date.setTextOrHide(item.verboseDate)
            detailHolder.duration.setTextOrHide(item.formattedDuration)
            // The badge is the only view here set both ways: shown for restricted content and
            // hidden otherwise.
            detailHolder.badge.isVisible = item.isRestrictedContent

            detailHolder.container.setOnClickListener(ActionClickListener(this, item, 2, detailHolder))
        }
    }

    private fun TextView.setTextOrHide(text: String?) {
        // Both null and empty text hide the view and leave its old text in place.
        if (text.isNullOrEmpty()) {
            this.visibility = View.GONE
        } else {
            this.text = text
        }
    }

    private fun ImageView.loadImage(imageUrl: String, contentDescription: String?) {
        layoutParams.also {
            // getDimension gives pixels as a float, which toInt truncates; for example, 140.6
            // becomes 140. VIDEOPROGRAM uses the content image size, VOD and RADIO use a square
            // cover on both axes, and other types use the radio cover size.
            it.width =
                when (searchType) {
                    SearchViewState.VIDEOPROGRAM -> fragment.resources.getDimension(mobile.R.dimen.content_image_width)
                    SearchViewState.VOD, SearchViewState.RADIO -> fragment.resources.getDimension(mobile.R.dimen.square_cover_size)
                    else -> fragment.resources.getDimension(mobile.R.dimen.radio_cover_width)
                }.toInt()
            it.height =
                when (searchType) {
                    SearchViewState.VIDEOPROGRAM -> fragment.resources.getDimension(mobile.R.dimen.content_image_height)
                    SearchViewState.VOD, SearchViewState.RADIO -> fragment.resources.getDimension(mobile.R.dimen.square_cover_size)
                    else -> fragment.resources.getDimension(mobile.R.dimen.radio_cover_height)
                }.toInt()
        }

        // Only a non-null title changes the description, which becomes the title, a space and the
        // radio item description string. A null title leaves the previous description in place.
        contentDescription?.apply {
            this@loadImage.contentDescription =
                "$this ${fragment.resources.getString(mobile.R.string.radio_item_description)}"
        }

        (Glide.with(fragment) as GlideRequests)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()
            .placeholder(mobile.R.drawable.cs_placeholder)
            .error(mobile.R.drawable.cs_placeholder)
            .transform(
                CenterCrop(),
                RoundedCorners(5)
            )
            .fallback(mobile.R.drawable.cs_placeholder)
            .into(this)
    }
}
