/*
 * Wraps a Channel as a RecyclerModel for search results and tags it with the SearchViewState it
 * belongs to. When contents is null, the parent receives the channel's allChildren; an explicit
 * list, even an empty one, is passed through instead.
 */
package com.telsano.sydaro.search

import com.lormefen.contentrecyclerview.interfaces.ContentItemInterface
import com.lormefen.contentrecyclerview.items.RecyclerModel
import com.telsano.sydaro.domain.model.Channel

class SearchRecyclerModel(id: String,
                                        title: String,
                                        subtitle: String,
                                        val channel: Channel,
                                        val searchType: SearchViewState,
                                        contentItem: ContentItemInterface? = null,
                                        contents: List<Any>? = null)
    : RecyclerModel(id, title, subtitle, contents
        ?: channel.allChildren, contentItem)
