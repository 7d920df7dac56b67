/*
 * Holds the home UI state. Because it is a data class, it is changed by copying rather than
 * mutation.
 */
package com.telsano.sydaro.ui.home

import com.telsano.sydaro.domain.model.BrowseChannelPage
import com.telsano.sydaro.domain.model.Channel

/**
 * The defaults start initial and loading, with no pages and three placeholder home pages that set
 * only a channel pid.
 */
data class UiHomeState(
    val isInitial: Boolean = true,
    val isLoading: Boolean = true,
    val pages: List<BrowseChannelPage> = emptyList(),
    val homePages: List<BrowseChannelPage> = listOf(
        BrowseChannelPage(
            channel = Channel(
                pid = "CHA_CATEGORIA_PODCASTS",
            )
        ),
        BrowseChannelPage(
            channel = Channel(
                pid = "CHA_CATEGORIA_PROGRAMAS",
            )
        ),
        BrowseChannelPage(
            channel = Channel(
                pid = "CHA_CATEGORIA_RADIOS",
            )
        )
    )
)
