/*
 * Wraps a Channel as a RecyclerModel for ContentRecyclerView and keeps the channel and its layout
 * type next to the base fields.
 */
package com.telsano.sydaro.base

import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.items.RecyclerModel
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.telsano.sydaro.domain.model.Channel

/**
 * When contents is null, the channel's allChildren become the item list.
 */
class CustomRecyclerModel(
    id: String,
    title: String,
    subtitle: String,
    val channel: Channel,
    val layoutType: ContentRecyclerView.LayoutType,
    contentItem: ContentItemInterface? = null,
    contents: List<Any>? = null
) :
    RecyclerModel(
        id,
        title,
        subtitle,
        contents ?: channel.allChildren,
        contentItem)
