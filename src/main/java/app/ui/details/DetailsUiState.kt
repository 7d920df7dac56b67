/*
 * Immutable screen state whose defaults are an empty Channel, the ContentFull tab, the initial
 * flag set, and related contents still loading with empty full and shorts lists.
 */
package app.ui.details

import app.model.Channel
import app.model.ContentItem

data class DetailsUiState(
    val channel: Channel = Channel(),
    val currentTab: DetailsTab = DetailsTab.ContentFull,
    val isCastConnected: Boolean = false,
    val isChannelFavorite: Boolean = false,
    val isInitial: Boolean = true,
    val isMovieFavorite: Boolean = false,
    val relatedContentsFull: List<ContentItem> = emptyList(),
    val relatedContentsIsLoading: Boolean = true,
    val relatedContentsShorts: List<ContentItem> = emptyList()
)
