package com.lormefen.contentrecyclerview.interfaces

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** layout of  RecyclerView items  [com.lormefen.contentrecyclerview.view.ContentRecyclerView] **/
interface ContentItemInterface {
    /**
     * layoutRes resource of each item of the [androidx.recyclerview.widget.RecyclerView] of the [com.lormefen.contentrecyclerview.view.ContentRecyclerView]
     */
    val layoutRes: Int

    /**
     * create the ViewHolder of the item layout [layoutRes]
     * @param section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun bindViewHolder(view: View, section: Int): RecyclerView.ViewHolder

    /**
     * bindView of each item in [androidx.recyclerview.widget.RecyclerView]
     * @param holder the ViewHolder created by [bindViewHolder]
     * @param item the item by the position in the [androidx.recyclerview.widget.RecyclerView]
     * @param section there is a [androidx.recyclerview.widget.RecyclerView] by each row, the value indicate the section.
     */
    fun bindView(holder: RecyclerView.ViewHolder?, item: Any, section: Int)
}
