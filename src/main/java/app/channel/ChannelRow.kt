/*
 * Tags a row built from a channel's items with that channel and the layout it uses.
 */
package app.channel

import app.layout.LayoutType
import app.model.Channel
import app.rowitems.RowItem

class ChannelRow(
    title: String,
    val channel: Channel,
    val type: LayoutType
) : RowItem(title, channel.allItems)
