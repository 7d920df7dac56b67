/*
 * Holds the live screen's data as one immutable value. Both loading flags default to true, so a
 * new state shows loading until it is replaced.
 */
package com.telsano.sydaro.ui.home.live

import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.EpgContent

data class UiLiveState(
    val channel: Channel = Channel(),
    val epg: List<EpgContent> = listOf(),
    val epgIsLoading: Boolean = true,
    val liveContents: List<Content> = listOf(),
    val liveContentIsLoading: Boolean = true
)
