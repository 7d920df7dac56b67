/*
 * Configures the sections of the see-more list. Every section is drawn as a grid whose column
 * count comes from resources, with a white header holding the section model's title, a header size
 * from a dimension resource, and no more button. The layoutType passed in goes only to the item
 * cells, while the section layout is always RECYCLER_VIEW. A content click opens that content
 * within the held channel through openContent.
 */
package com.telsano.sydaro.home

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.telsano.sydaro.R
import com.telsano.sydaro.base.ActionClickListener
import com.telsano.sydaro.base.BaseRecyclerInterface
import com.telsano.sydaro.base.CustomRecyclerModel
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content

class SeeMoreRecyclerInterfaceImpl(
    fragment: SeeMoreFragment,
    val channel: Channel,
    itemList: List<CustomRecyclerModel>,
    val layoutType: ContentRecyclerView.LayoutType
) : BaseRecyclerInterface(fragment, itemList) {

    override fun layoutType(section: Int): ContentRecyclerView.LayoutType {
        return ContentRecyclerView.LayoutType.RECYCLER_VIEW
    }

    override fun layoutManager(section: Int): RecyclerView.LayoutManager {
        // The column count comes from an integer resource.
        return GridLayoutManager(fragment.context, fragment.resources.getInteger(R.integer.grid_columns_see_more))
    }
    
    override fun titleHeaderView(section: Int): String {
        // section indexes the item list directly, so it must be below its size; SeeMoreFragment
        // supplies exactly one section.
        return (itemList[section] as CustomRecyclerModel).title
    }
    
    override fun titleHeaderColor(section: Int): Int? {
        return fragment.resources.getColor(android.R.color.white)
    }

    override fun titleHeaderSize(section: Int): Float? {
        val typedValue = TypedValue()
        fragment.resources.getValue(R.dimen.channel_header_title_size, typedValue, true)
        // The float is read from the resolved raw value.
        return typedValue.float
    }

    override fun showMoreButton(section: Int): Int? {
        return View.GONE
    }

    override fun contentItemInterface(section: Int): ContentItemInterface {
        return SeeMoreContentItem(fragment, layoutType, object : ActionClickListener {
            override fun onContentClick(screenName: String, content: Content, position: Int) {
                openContent(content, channel, position, false)
            }
        })
    }
}
