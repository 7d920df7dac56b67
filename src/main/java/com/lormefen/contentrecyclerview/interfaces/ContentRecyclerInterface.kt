package com.lormefen.contentrecyclerview.interfaces

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.R
import com.lormefen.contentrecyclerview.items.RecyclerItem
import com.lormefen.contentrecyclerview.view.ContentRecyclerView

/**
 * The ContentRecyclerView Interface that define the ContentRecyclerView in the App
 */
interface ContentRecyclerInterface {

    /**   layoutType of the [androidx.recyclerview.widget.RecyclerView] per section
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     *  **/
    fun layoutType(section: Int): ContentRecyclerView.LayoutType

    /**
     * layoutRes resource of the [androidx.recyclerview.widget.RecyclerView] of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView]
     * @layoutType the [layoutType] of the section
     */
    fun getLayoutRes(layoutType: ContentRecyclerView.LayoutType): Int {
        // Every layout type gets the same layout by default, so an override must still provide the
        // views that RecyclerItem.RecyclerViewHolder looks up, unless bindLayoutView is also
        // overridden.
        return R.layout.content_recycler_view
    }


    /**
     * layoutManager of the [androidx.recyclerview.widget.RecyclerView] per section
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun layoutManager(section: Int): RecyclerView.LayoutManager?

    /**
     * titleHeaderView  of  TextView of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView]
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun titleHeaderView(section: Int): String

    /**
     * titleMoreButton  is the text that indicate that there are more items
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun titleMoreButton(section: Int): String? {
        // Null makes RecyclerItem show an empty string while unfocused. When the button gains
        // focus, a null title is still passed to SpannableString.
        return null
    }

    /**
     * titleMoreButtonSize  of the more button text
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun titleMoreButtonSize(section: Int): Float? {
        // Null leaves the more button text size unchanged.
        return null
    }

    /**
     * titleMoreButtonFont  of the more button text
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun titleMoreButtonFont(section: Int): Typeface? {
        // Null leaves the more button font unchanged.
        return null
    }

    /**
     * titleMoreButtonColor  of the more button text
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun titleMoreButtonColor(section: Int): Int? {
        // Null leaves the more button text color unchanged.
        return null
    }

    /**
     * titleHeaderSize  of  TextView of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView]
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun titleHeaderSize(section: Int): Float? {
        // Null makes RecyclerItem fall back to a 16f header text size.
        return null
    }

    /**
     * titleHeaderFont  of  TextView of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView]
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun titleHeaderFont(section: Int): Typeface? {
        // Null is passed straight to the header typeface setter.
        return null
    }

    /**
     * titleHeaderColor  of  TextView of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView]
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun titleHeaderColor(section: Int): Int? {
        // Null makes RecyclerItem fall back to Color.BLACK for the header text.
        return null
    }

    /**
     * titleHeaderBackground  of  TextView of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView]
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun titleHeaderBackground(section: Int): Int? {
        // Null leaves the header background unchanged.
        return null
    }

    /**
     * recyclerBackground  of [androidx.recyclerview.widget.RecyclerView] per section
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun recyclerBackground(section: Int): Int? {
        // Null leaves the section background unchanged.
        return null
    }

    /**
     * showMoreButton visibility of the more button of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView], [View.VISIBLE] when null
     * @section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun showMoreButton(section: Int): Int? {
        // Expected values are View.VISIBLE, View.INVISIBLE or View.GONE. Null makes RecyclerItem
        // fall back to View.VISIBLE.
        return null
    }

    /** [contentItemInterface] the layout of  RecyclerView items  **/
    fun contentItemInterface(section: Int): ContentItemInterface

    /**
     * create the ViewHolder of the section layout, by default a [RecyclerItem.RecyclerViewHolder]
     */
    fun bindLayoutViewHolder(v: View, section: Int): RecyclerView.ViewHolder {
        // RecyclerItem casts the holder to RecyclerItem.RecyclerViewHolder whenever bindLayoutView
        // returns null. Overriding this alone therefore needs a holder of that type.
        return RecyclerItem.RecyclerViewHolder(v)
    }

    /**
     * custom bindView of the section; returning null uses the default setup of the section
     * @param holder the ViewHolder created by [bindLayoutViewHolder]
     * @param list the items of the section
     * @param section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */

    fun bindLayoutView(holder: RecyclerView.ViewHolder, list: List<Any>, section: Int = 0): Unit? {
        // RecyclerItem calls this twice for each bind whenever it returns non-null, so any work
        // done here must be safe to repeat.
        return null
    }
    /**
     * moreButtonClickListener of moreButton ImageView of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView]
     */
    fun moreButtonClickListener(section: Int) {}


    /**
     * clickListener of each item of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView]
     */
    fun clickListener(section: Int, position: Int) {}

}
