/*
 * Wraps one raw content object as a FastAdapter item for a row's inner list, delegating layout,
 * holder creation and binding to the given ContentItemInterface, which receives the object
 * together with its section index.
 */
package com.lormefen.contentrecyclerview.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.R
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.mikepenz.fastadapter.items.AbstractItem

open class ContentItem(
    private var item: Any,
    private val section: Int,
    private val contentItemInterface: ContentItemInterface
) : AbstractItem<RecyclerView.ViewHolder>() {

    /**
     * Every ContentItem reports the same view type, so FastAdapter treats all entries of a row's
     * adapter as one kind when recycling holders.
     */
    override val type: Int = R.id.fastadapter_item
    override fun getViewHolder(v: View): RecyclerView.ViewHolder {
        // FastAdapter always passes an inflated view here.
        return contentItemInterface.bindViewHolder(v, section)
    }

    override val layoutRes: Int get() = contentItemInterface.layoutRes

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        contentItemInterface.bindView(holder, item, section)
    }
}
