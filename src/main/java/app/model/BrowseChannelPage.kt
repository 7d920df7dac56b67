/*
 * Pairs a Channel with a session state flow, both given defaults.
 */
package app.model

import o6.SessionStateFlow

data class BrowseChannelPage(
    val channel: Channel = Channel(),
    val uiPageState: SessionStateFlow = o6.StateFlows.of(BannerItemUpdater()),
)
