/*
 * Bundles the repository and the host that ChannelLoader works with.
 */
package app.radio

import app.session.SearchRepository

class ChannelSyncContext(
    val channelRepository: SearchRepository,
    val coroutineContext: ChannelHost,
)
