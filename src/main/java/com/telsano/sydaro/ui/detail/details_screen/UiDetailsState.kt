/*
 * Holds the details screen UI state; its defaults describe a fresh screen, initial with related
 * contents still loading, and each tab carries a string resource id for its label.
 */
package com.telsano.sydaro.ui.detail.details_screen

import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Movie

/**
 * Both load extensions fetch details while isInitial is true.
 */
data class UiDetailsState(
    val channel: Channel = Channel(),
    val currentTab: DetailsScreenTab = DetailsScreenTab.ContentFull,
    val isCastConnected: Boolean = false,
    val isChannelFavorite: Boolean = false,
    val isInitial: Boolean = true,
    val isMovieFavorite: Boolean = false,
    val relatedContentsFull: List<Movie> = emptyList(),
    val relatedContentsIsLoading: Boolean = true,
    val relatedContentsShorts: List<Movie> = emptyList()
) {
    /**
     * Either flag is enough.
     */
    val isFavorite: Boolean
        get() = isChannelFavorite || isMovieFavorite

    enum class DetailsScreenTab(val text: Int) {
        ContentFull(R.string.details_screen_content_full),
        ContentShorts(R.string.details_screen_content_shorts)
    }
}
