/*
 * Holds the details screen's state for a chosen episode or program and exposes it as two read-only
 * flows: UI state and follow-failure events. selectEpisode and loadProgram fill the UI state from
 * a loaded episode or a channel. selectEpisode also records the channel and movie in an atomic
 * reference, which toggleWatchlist reads for episode follows. Every api or loader failure is
 * caught with runCatching: loads fall back to keeping only the channel, and follow failures emit
 * an event.
 */
package app.ui.details

import androidx.lifecycle.ViewModel
import app.content.data.ContentRepository
import app.live.channel.PlaybackLoader
import app.model.Channel
import app.model.ContentItem
import app.model.Movie
import app.session.Api
import app.state.AtomicStateRef
import app.state.EpisodeState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DetailsViewModel internal constructor(
    private val repository: ContentRepository,
    private val episodeLoader: PlaybackLoader,
    private val api: Api
) : ViewModel() {

    private val stateHolder = AtomicStateRef(EpisodeState())

    private val eventsFlow = MutableStateFlow<DetailsErrorType>(DetailsErrorType.None)
    val eventsStateFlow = eventsFlow.asStateFlow()

    private val uiState = MutableStateFlow(DetailsUiState())
    val uiStateFlow = uiState.asStateFlow()

    suspend fun selectEpisode(channel: Channel, movie: ContentItem) {
        runCatching {
            // A content item that is not already a Movie is wrapped with the Movie constructor
            // before loading.
            val result = episodeLoader.loadEpisode(channel, movie as? Movie ?: Movie(movie))
            stateHolder.update { state ->
                state.copy(channel = channel, movie = result.movie)
            }
            // Full content is the loader's movies followed by any children that are Movies; other
            // child types are dropped.
            val relatedContentsFull = result.movies + result.children.filterIsInstance<Movie>()
            val relatedContentsShorts = result.movieDrops
            // Full content wins whenever it exists. For example, 0 full and 3 shorts selects
            // ContentShorts, and 0 of both falls back to ContentFull.
            val tab = when {
                relatedContentsFull.isNotEmpty() -> DetailsTab.ContentFull
                relatedContentsShorts.isNotEmpty() -> DetailsTab.ContentShorts
                else -> DetailsTab.ContentFull
            }
            uiState.update { state ->
                state.copy(
                    channel = channel,
                    isChannelFavorite = result.isChannelFavorite,
                    isMovieFavorite = result.isMovieFavorite,
                    relatedContentsFull = relatedContentsFull,
                    relatedContentsShorts = relatedContentsShorts,
                    currentTab = tab
                )
            }
        }.onFailure {
            // Even on failure the reference gets a movie built from the item, so a later
            // toggleWatchlist still has an id to follow; the other UI fields keep their previous
            // values.
            stateHolder.update { state ->
                state.copy(channel = channel, movie = Movie(movie))
            }
            uiState.update { state ->
                state.copy(channel = channel)
            }
        }
    }

    suspend fun loadProgram(channel: Channel) {
        var programChannel = channel
        // When the flag is set, the channel is fetched again by pid2, and the passed channel is
        // kept if the fetch yields null.
        if (programChannel.shouldLoadChannel) {
            programChannel = fetchEpisode(programChannel.pid2) ?: programChannel
        }
        // The flag is cleared on whichever object is used, which may be the fetched channel rather
        // than the one passed in.
        programChannel.shouldLoadChannel = false
        runCatching {
            val isChannelFavorite = api.isFollowing(programChannel.pid2, "program")
            // Combine the channel's movies with its child movies
            val relatedFull = programChannel.movies + programChannel.children.filterIsInstance<Movie>()
            // A program view has no episode, so the movie favorite is reset to false; currentTab
            // is left unchanged.
            uiState.update {
                it.copy(
                    channel = programChannel,
                    isChannelFavorite = isChannelFavorite,
                    isMovieFavorite = false,
                    relatedContentsFull = relatedFull,
                    relatedContentsShorts = programChannel.movieDrops
                )
            }
        }.onFailure {
            uiState.update {
                it.copy(channel = programChannel)
            }
        }
    }

    /**
     * Any exception from the repository becomes null.
     */
    suspend fun fetchEpisode(id: String): Channel? {
        return runCatching { repository.getChannelCarousel(id, false) }.getOrNull()
    }

    suspend fun toggleWatchlist(isMovieFavorite: Boolean) {
        runCatching {
            // The episode follow uses the movie from stateHolder, while the program follow uses
            // the channel in uiState; these can differ after loadProgram.
            val movie = stateHolder.value.movie
            val currentState = uiState.value
            // The argument picks the target, true for episode and false for program, and the
            // current flag picks follow or unfollow.
            if (isMovieFavorite) {
                if (currentState.isMovieFavorite) api.unfollow(movie.pid2, "episode")
                else api.follow(movie.pid2, "episode")
            } else {
                if (currentState.isChannelFavorite) api.unfollow(currentState.channel.pid2, "program")
                else api.follow(currentState.channel.pid2, "program")
            }

            // Both flags are queried again from the api after the change instead of being flipped
            // locally.
            uiState.update {
                val newChannelFav = api.isFollowing(currentState.channel.pid2, "program")
                val newMovieFav = api.isFollowing(movie.pid2, "episode")
                it.copy(
                    isChannelFavorite = newChannelFav,
                    isMovieFavorite = newMovieFav
                )
            }
        }.onFailure {
            // Because this is a StateFlow, a repeated FollowFailed while the value is already
            // FollowFailed does not notify collectors again.
            eventsFlow.emit(DetailsErrorType.FollowFailed)
        }
    }

    fun setAutoplay(on: Boolean) {
        uiState.update { it.copy(isCastConnected = on) }
    }

    fun setTab(tab: DetailsTab) {
        uiState.update { it.copy(currentTab = tab) }
    }
}
