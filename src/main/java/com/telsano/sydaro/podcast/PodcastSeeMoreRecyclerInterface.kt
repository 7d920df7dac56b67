/*
 * Configures the see-more recycler's sections. Every section uses the RECYCLER_VIEW layout in a
 * grid, with the column count read from resources. The more button is hidden, and the header shows
 * the model's title in white at a dimension-resource size. Items are bound by PodcastsContentItem
 * with the constructor's layoutType, and taps on them navigate through mainNavigation.
 */
package com.telsano.sydaro.podcast

import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.telsano.sydaro.R
import com.telsano.sydaro.base.BaseRecyclerInterface
import com.telsano.sydaro.base.CustomRecyclerModel
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Song

class PodcastSeeMoreRecyclerInterface(fragment: Fragment, val channel: Channel, itemList: List<CustomRecyclerModel>, val layoutType: ContentRecyclerView.LayoutType) :
    BaseRecyclerInterface(fragment, itemList) {

    /**
     * The section layout is fixed; the constructor's layoutType reaches only the item binder in
     * contentItemInterface.
     */
    override fun layoutType(section: Int): ContentRecyclerView.LayoutType {
        return ContentRecyclerView.LayoutType.RECYCLER_VIEW
    }

    override fun showMoreButton(section: Int): Int? {
        return View.GONE
    }

    /**
     * Builds a new GridLayoutManager on each call, with the column count taken from
     * R.integer.grid_columns_see_more.
     */
    override fun layoutManager(section: Int): RecyclerView.LayoutManager {
        return GridLayoutManager(
            fragment.context,
            fragment.resources.getInteger(R.integer.grid_columns_see_more)
        )
    }

    override fun contentItemInterface(section: Int): ContentItemInterface {
        return PodcastsContentItem(fragment, layoutType) { item ,_ ->
            when (item) {
                // Channels without a first song open with an empty song carrying the channel's access flags
                is Channel -> mainNavigation.navigateFromAudioProgram(
                    item,
                    item.firstSong ?: Song(
                        isRestrictedContent = item.isRestrictedContent,
                        userHasRights = item.userHasRights
                    )
                )
                is Song -> {
                    // A tapped song opens within the channel this interface was built with, not
                    // one taken from the item.
                    mainNavigation.navigateFromAudioProgram(channel, item)
                }
            }
        }
    }

    override fun titleHeaderView(section: Int): String {
        // Indexes itemList by section and casts the entry; with the fragment's single model only
        // section 0 exists.
        return (itemList[section] as CustomRecyclerModel).title
    }

    override fun titleHeaderColor(section: Int): Int? {
        return fragment.resources.getColor(android.R.color.white)
    }

    /**
     * Reads R.dimen.channel_header_title_size into a TypedValue, resolving references, and returns
     * its float field.
     */
    override fun titleHeaderSize(section: Int): Float? {
        val outValue = TypedValue()
        fragment.resources.getValue(
            R.dimen.channel_header_title_size,
            outValue,
            true
        )
        return outValue.float
    }

}
