/*
 * Supplies per-section settings to a ContentRecyclerView, where each section index selects the
 * matching entry in itemList. Every section is a horizontal row with its "more" button hidden.
 * Title size and color come from resources, with white text. Item taps are routed to openContent
 * together with the section's channel.
 */
package com.telsano.sydaro.user

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.telsano.sydaro.R
import com.telsano.sydaro.base.BaseRecyclerInterface
import com.telsano.sydaro.base.CustomRecyclerModel
import com.telsano.sydaro.home.ChannelContentItem

class ProfileRecyclerInterfaceImpl(
  fragment: Fragment,
  itemList: List<CustomRecyclerModel>
) : BaseRecyclerInterface(fragment, itemList) {
  override fun layoutManager(section: Int): RecyclerView.LayoutManager {
    // A new manager is created on every call, so sections never share one.
    return LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
  }

  override fun layoutType(section: Int): ContentRecyclerView.LayoutType {
    return itemList[section].layoutType
  }

  /**
   * Because the button is always GONE, the empty title and the size and color below are never
   * visible.
   */
  override fun showMoreButton(section: Int): Int = View.GONE

  override fun titleMoreButton(section: Int) = ""

  override fun titleMoreButtonSize(section: Int) =
    fragment.resources.getInteger(R.integer.channel_title_button_size).toFloat()

  override fun titleMoreButtonColor(section: Int) =
    fragment.context?.let { ContextCompat.getColor(it, android.R.color.white) }

  override fun contentItemInterface(section: Int): ContentItemInterface {
    // The click lambda captures the section index, so each tap looks up that section's channel at
    // the moment it is clicked.
    return ChannelContentItem(fragment, itemList[section].layoutType) { item, position ->
      openContent(item, itemList[section].channel, position, true)
    }
  }

  override fun titleHeaderView(section: Int): String {
    return itemList[section].title
  }

  override fun titleHeaderSize(section: Int): Float {
    val value = TypedValue()
    // Passing true resolves resource references before the value is read.
    fragment.resources.getValue(R.dimen.channel_header_title_size, value, true)
    return value.float
  }

  override fun titleHeaderColor(section: Int): Int? {
    // Like the button color, this gives null when the fragment has no context.
    return fragment.context?.let { ContextCompat.getColor(it, android.R.color.white) }
  }

}
