package app.ui.details

import app.model.Channel
import app.model.ContentItem

/**
 * Snapshot of the details screen; isInitial gates whether content loading may still run.
 */
data class DetailsUiState(
    val channel: Channel,
    val currentTab: DetailsTab,
    val isCastConnected: Boolean,
    val isChannelFavorite: Boolean,
    val isInitial: Boolean,
    val isMovieFavorite: Boolean,
    val relatedContentsFull: List<ContentItem>,
    val relatedContentsIsLoading: Boolean,
    val relatedContentsShorts: List<ContentItem>
)
