/*
 * Supplies ContentRecyclerView with per-section settings for search results. The section index
 * picks an itemList entry for the header title and search type, while the layout manager depends
 * only on the single viewState. Radio results use a grid; every other state uses a horizontal
 * linear list. Headers are white, sized from a dimension resource, and have the more button
 * hidden. Clicks from each section's SearchContentItem reach oncontentClickListener with the
 * content alone, dropping the index.
 */
package com.telsano.sydaro.search.pages

import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.interfaces.ContentRecyclerInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.search.SearchRecyclerModel
import com.telsano.sydaro.search.SearchViewState

class SearchRecyclerInterfaceImpl(
    val fragment: Fragment,
    val itemList: List<SearchRecyclerModel>,
    val viewState: SearchViewState,
    val oncontentClickListener: (Content) -> Unit
) : ContentRecyclerInterface {

    /**
     * The section is ignored, and a new manager is built on every call.
     */
    override fun layoutManager(section: Int): RecyclerView.LayoutManager? {
        return when (viewState) {
            SearchViewState.ALL -> LinearLayoutManager(
                fragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            SearchViewState.VOD -> LinearLayoutManager(
                fragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            SearchViewState.VIDEOPROGRAM ->
                LinearLayoutManager(
                    fragment.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            // The column count comes from R.integer.grid_columns_search, so it can differ by
            // resource qualifier.
            SearchViewState.RADIO -> GridLayoutManager(
                fragment.context,
                fragment.resources.getInteger(R.integer.grid_columns_search)
            )

            SearchViewState.AUDIO ->
                LinearLayoutManager(
                    fragment.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            SearchViewState.SUGGESTION ->
                LinearLayoutManager(
                    fragment.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            else -> return LinearLayoutManager(
                fragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
    }

    override fun layoutType(section: Int): ContentRecyclerView.LayoutType {
        return ContentRecyclerView.LayoutType.DEFAULT
    }

    /**
     * The section must be a valid itemList index, or the lookup throws IndexOutOfBoundsException.
     */
    override fun titleHeaderView(section: Int): String {
        return itemList[section].title
    }

    override fun titleHeaderColor(section: Int): Int? {
        // Passes the resource id to Resources.getColor, returning the resolved color value rather
        // than the id.
        return android.R.color.white.run(fragment.resources::getColor)
    }

    override fun titleHeaderSize(section: Int): Float? {
        val outValue = TypedValue()
        // Fills outValue with the raw dimension value, resolving references because the last
        // argument is true.
        fragment.resources.getValue(R.dimen.channel_header_title_size, outValue, true)
        return outValue.float
    }

    override fun showMoreButton(section: Int): Int? {
        // Hides the more button in every section.
        return View.GONE
    }

    /**
     * A new SearchContentItem is created on every call, bound to this section's searchType.
     */
    override fun contentItemInterface(section: Int): ContentItemInterface {
        return SearchContentItem(
            fragment,
            itemList[section].searchType
        ) { content, i -> oncontentClickListener(content) }
    }
}
