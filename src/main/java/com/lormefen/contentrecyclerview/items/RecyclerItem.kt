/*
 * Represents one section row of the outer list: a header text, a more button and a nested
 * RecyclerView holding that section's items. Layout, holder and binding come from the
 * ContentRecyclerInterface. When bindLayoutView returns null, setupViewHolder fills the default
 * holder: it builds a fresh FastAdapter whose entries are the list objects wrapped as ContentItem,
 * then styles the header and more button and wires clicks and focus scrolling. Taps on items
 * inside the row reach the interface as a (section, position) pair.
 */
package com.lormefen.contentrecyclerview.items

import android.graphics.Color
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.R
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.interfaces.ContentRecyclerInterface
import com.lormefen.contentrecyclerview.view.AccessibleConstraintLayout
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * @param list the list of the item of the row of the [androidx.recyclerview.widget.RecyclerView]
 * @param section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
 */
open class RecyclerItem constructor(
    val list: List<Any>,
    val section: Int,
    val contentRecyclerInterface: ContentRecyclerInterface,
    var contentItem: ContentItemInterface? = null
) : AbstractItem<RecyclerView.ViewHolder>() {
    private var onScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The section's layout resource id doubles as the view type, so sections with the same layout
     * type share recycled holders in the outer adapter while different layouts never mix.
     */
    override val type: Int get() =
        contentRecyclerInterface.getLayoutRes(contentRecyclerInterface.layoutType(section))

    override val layoutRes: Int get() =
        contentRecyclerInterface.getLayoutRes(contentRecyclerInterface.layoutType(section))

    override fun getViewHolder(v: View): RecyclerView.ViewHolder {
        return contentRecyclerInterface.bindLayoutViewHolder(v, section)
    }

    /**
     *  bindView uses [ContentRecyclerInterface.bindLayoutView] when it returns a value, otherwise [setupViewHolder].
     */
    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        if (contentRecyclerInterface.bindLayoutView(holder, list, section) != null) {
            contentRecyclerInterface.bindLayoutView(holder, list, section)
        } else {
            // The holder must be a RecyclerViewHolder, as the default bindLayoutViewHolder
            // creates; a custom holder paired with a null bindLayoutView throws ClassCastException
            // here.
            setupViewHolder(holder as RecyclerViewHolder)
        }

    }


    /**
     *  setupViewHolder is the vital method to setup all the the components of the cell using the [contentRecyclerInterface].
     */
    fun setupViewHolder(viewHolder: RecyclerViewHolder) {
        // The inner adapter is recreated on every bind, so the row always shows the current list
        // before its header is styled.
        setupAdapter(viewHolder)
        viewHolder.titleHeaderTextView.text = contentRecyclerInterface.titleHeaderView(section)
        // TextView.textSize is in sp units; a null size falls back to 16.
        viewHolder.titleHeaderTextView.textSize =
            (contentRecyclerInterface.titleHeaderSize(section) ?: 16f)
        viewHolder.titleHeaderTextView.typeface = contentRecyclerInterface.titleHeaderFont(section)
        viewHolder.titleHeaderTextView.setTextColor(
            (contentRecyclerInterface.titleHeaderColor(section) ?: Color.BLACK)
        )


        // Tapping the header title triggers the same callback as the more button.
        viewHolder.titleHeaderTextView.setOnClickListener {
            contentRecyclerInterface.moreButtonClickListener(section)
        }

        // Expects a View visibility constant such as View.GONE; null leaves the button visible.
        viewHolder.moreButton.visibility =
            contentRecyclerInterface.showMoreButton(section) ?: View.VISIBLE

        viewHolder.moreButton.setOnFocusChangeListener { view, hasFocus ->
            (view as? TextView)?.let {
                if (hasFocus) {
                    val content = SpannableString(
                        contentRecyclerInterface.titleMoreButton(section)
                    )
                    content.setSpan(
                        UnderlineSpan(),
                        0,
                        content.length,
                        0
                    )
                    it.text = content
                } else {
                    it.text = contentRecyclerInterface.titleMoreButton(section) ?: ""
                }
            }
        }

        viewHolder.moreButton.setOnClickListener {
            contentRecyclerInterface.moreButtonClickListener(section)
        }

        // Captured so the focus callback scrolls this row's inner list; the callback is only
        // installed when the item root is an AccessibleConstraintLayout.
        val recyclerView = viewHolder.recyclerView
        (viewHolder.itemView as? AccessibleConstraintLayout)?.onFocusChanged = { gainFocus, direction, previouslyFocusedRect ->
            if (gainFocus) {
                // Direction is the way focus moved: moving left or backward onto the row scrolls
                // it toward its end, right or forward scrolls back to position 0, and other
                // directions do nothing.
                when (direction) {
                    View.FOCUS_LEFT, View.FOCUS_BACKWARD -> {
                        recyclerView.smoothScrollToPosition(recyclerView.adapter?.itemCount ?: -1)
                    }
                    View.FOCUS_RIGHT, View.FOCUS_FORWARD -> {
                        recyclerView.smoothScrollToPosition(0)

                    }
                }
            }
        }
    }

    override fun unbindView(viewHolder: RecyclerView.ViewHolder) {
        if (onScrollListener != null && contentRecyclerInterface.layoutType(section) == ContentRecyclerView.LayoutType.RECYCLER_VIEW) {
            val holder = viewHolder as RecyclerViewHolder
            onScrollListener?.let {
                holder.recyclerView.removeOnScrollListener(it)
            }
        }
        super.unbindView(viewHolder)
    }

    private fun clickListener(adapter: FastAdapter<ContentItem>) {
        // Returning true marks the click as handled; position is the index within this section's
        // inner adapter, so tapping the third item of section 2 calls clickListener(2, 2).
        adapter.onClickListener = { _, _, _, position ->
            contentRecyclerInterface.clickListener(section, position)
            true
        }
    }

    private fun setupAdapter(viewHolder: RecyclerViewHolder) {

        // Requested on every bind, so the interface should return a fresh instance each time,
        // since RecyclerView rejects a LayoutManager already attached to another RecyclerView.
        viewHolder.recyclerView.layoutManager = contentRecyclerInterface.layoutManager(section)
        val itemAdapter = ItemAdapter<ContentItem>()
        val fastAdapter = FastAdapter.with(itemAdapter)

        // A per-row contentItem, when set, overrides the interface's per-section
        // ContentItemInterface; every wrapped entry shares the chosen instance.
        val item = contentItem ?: contentRecyclerInterface.contentItemInterface(section)
        val contentList = list.map { content ->
            ContentItem(
                content,
                section,
                item
            )
        }

        itemAdapter.set(contentList)
        viewHolder.recyclerView.adapter = fastAdapter
        clickListener(fastAdapter)
    }

    class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup uses !!, so any layout returned by getLayoutRes must contain
         * item_recycler_view, title_header_text_view and button, or construction throws.
         */
        val recyclerView: RecyclerView = itemView.findViewById(R.id.item_recycler_view)!!
        val titleHeaderTextView: TextView = itemView.findViewById(R.id.title_header_text_view)!!
        val moreButton: ImageView = itemView.findViewById(R.id.button)!!
    }
}
