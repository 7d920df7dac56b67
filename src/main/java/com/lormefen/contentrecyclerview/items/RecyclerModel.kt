/*
 * Plain data holder for a section: id, title, subtitle, nullable contents and optional item
 * binder.
 */
package com.lormefen.contentrecyclerview.items

import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface

open class RecyclerModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val contents: List<Any>?,
    val contentItem: ContentItemInterface? = null
)
