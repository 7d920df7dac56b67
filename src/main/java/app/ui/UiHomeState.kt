/*
 * Immutable home screen state: it starts out initial and loading with no pages, and homePages
 * defaults to three channel pages built from fixed pids.
 */
package app.ui

import app.model.BrowseChannelPage
import app.model.Channel

data class UiHomeState(
    val isInitial: Boolean = true,
    val isLoading: Boolean = true,
    val pages: List<BrowseChannelPage> = emptyList<BrowseChannelPage>(),
    val homePages: List<BrowseChannelPage> = listOf(
        BrowseChannelPage(Channel(pid = "CHA_CATEGORIA_PODCASTS")),
        BrowseChannelPage(Channel(pid = "CHA_CATEGORIA_PROGRAMAS")),
        BrowseChannelPage(Channel(pid = "CHA_CATEGORIA_RADIOS")),
    )
)
