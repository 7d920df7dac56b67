/*
 * Holds the state behind a details screen in two state flows, one for errors and one for the UI,
 * plus player state. The player state members come from the UiPlayerState.Impl delegate.
 * loadContentDetails sends a content item through the details use case and fills both the player
 * and UI state. loadProgramDetails fills the UI state from a channel, reloading the channel from
 * the repository first when it is flagged. updateFavoriteContent chooses add or remove from the
 * flags in the current UI state. It then reads both favorite flags back from the user repository.
 */
package com.telsano.sydaro.ui.detail.details_screen

import androidx.lifecycle.ViewModel
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.UiPlayerState
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.UserRepository
import com.telsano.sydaro.domain.usecase.GetMovieDetailsUseCase
import com.telsano.sydaro.ui.detail.details_screen.UiDetailsState.DetailsScreenTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * updateUiPlayerState and currentStateContent, used below, are not declared here and come from the
 * delegate built from initialUiPlayerState.
 */
class DetailsScreenViewModel(
    private val contentRepository: ContentRepository,
    private val getContentDetails: GetMovieDetailsUseCase,
    private val legacyUserRepository: UserRepository.LegacyCompat,
    initialUiDetailsState: UiDetailsState = UiDetailsState(),
    initialUiPlayerState: UiPlayerState = UiPlayerState(),
) : ViewModel(), UiPlayerState.Impl by UiPlayerState.Impl.instance(initialUiPlayerState) {

    /**
     * Starts at Nothing; in this class only updateFavoriteContent emits to it, with
     * FavoritesError.
     */
    private val _errorState = MutableStateFlow<ErrorState>(ErrorState.Nothing)
    val errorState = _errorState.asStateFlow()

    private val _uiState = MutableStateFlow(initialUiDetailsState)
    val uiState = _uiState.asStateFlow()

    suspend fun loadContentDetails(channel: Channel, content: Content) {
        try {
            // Content that is not already a Movie is wrapped, so the use case always receives a
            // Movie.
            val programSelected: Movie = (content as? Movie) ?: Movie(content)

            val result = getContentDetails(channel, programSelected, 0)

            updateUiPlayerState { copy(channel = channel, content = result.movie) }

            // Only Movie children are kept, followed by result.movies; for example, 2 Movie
            // children and 3 movies give 5 items.
            val relatedContent =
                result.children.filterIsInstance<Movie>() + result.movies

            _uiState.update { state ->
                state.copy(
                    channel = channel,
                    currentTab = if (relatedContent.isNotEmpty()) {
                        // Full is chosen when there is related content. Shorts is chosen only when
                        // related content is empty but drops exist, e.g. 0 related and 4 drops
                        // gives Shorts. With both empty, Full is chosen.
                        DetailsScreenTab.ContentFull
                    } else if (result.movieDrops.isNotEmpty()) {
                        DetailsScreenTab.ContentShorts
                    } else {
                        DetailsScreenTab.ContentFull
                    },
                    relatedContentsIsLoading = false,
                    isChannelFavorite = result.isChannelFavorite,
                    isMovieFavorite = result.isMovieFavorite,
                    relatedContentsFull = relatedContent,
                    isInitial = false,
                    relatedContentsShorts = result.movieDrops
                )
            }
        } catch (e: Throwable) {
            // Any failure still gives the player the content, wrapped as a Movie. The UI keeps its
            // previous lists and favorite flags, and only its loading flag is cleared.
            updateUiPlayerState { copy(channel = channel, content = Movie(content)) }

            _uiState.update { state ->
                state.copy(
                    channel = channel,
                    relatedContentsIsLoading = false
                )
            }
        }
    }

    suspend fun loadProgramDetails(channel: Channel) {
        // When the reload fails, getHomeChannelCarrousel returns null and the channel passed in is
        // used instead.
        val channelFull = if (channel.shouldLoadChannel) {
            getHomeChannelCarrousel(channel.pid) ?: channel
        } else {
            channel
        }

        // The flag is cleared on whichever object is used, so a reloaded channel carries false
        // while the argument keeps its own value.
        channelFull.shouldLoadChannel = false

        try {
            val isChannelFavorites = legacyUserRepository.favoritesContainsChannel(channelFull.pid)

            _uiState.update { state ->
                state.copy(
                    channel = channelFull,
                    isChannelFavorite = isChannelFavorites,
                    relatedContentsIsLoading = false,
                    isMovieFavorite = false,
                    relatedContentsFull = channelFull.children.filterIsInstance<Movie>() + channelFull.movies,
                    isInitial = false,
                    relatedContentsShorts = channelFull.movieDrops
                )
            }
        } catch (e: Throwable) {
            // If the favorites lookup fails, the lists and flags stay as they were, but the
            // channel is still replaced.
            _uiState.update { state ->
                state.copy(
                    channel = channelFull,
                    relatedContentsIsLoading = false
                )
            }
        }
    }

    fun updateCurrentTab(tab: DetailsScreenTab) {
        _uiState.update { state ->
            state.copy(currentTab = tab)
        }
    }

    fun updateCastSession(isConnected: Boolean) {
        _uiState.update { state ->
            state.copy(isCastConnected = isConnected)
        }
    }

    /**
     * The add-or-remove choice uses the cached flags, not the repository. Afterwards both flags
     * are queried again, so the state follows the repository. If any call throws, FavoritesError
     * is emitted and the state is not changed.
     */
    suspend fun updateFavoriteContent(isMovie: Boolean) {
        try {
            val loadedContent = currentStateContent
            val currentUiState = _uiState.value

            if (isMovie) {
                if (currentUiState.isMovieFavorite) {
                    legacyUserRepository.favoritesRemoveMovie(loadedContent.pid)
                } else {
                    legacyUserRepository.favoritesAddMovie(loadedContent.pid)
                }
            } else {
                if (currentUiState.isChannelFavorite) {
                    legacyUserRepository.favoritesRemoveChannel(currentUiState.channel.pid)
                } else {
                    legacyUserRepository.favoritesAddChannel(currentUiState.channel.pid)
                }
            }

            _uiState.update { state ->
                state.copy(
                    isChannelFavorite = legacyUserRepository.favoritesContainsChannel(
                        currentUiState.channel.pid
                    ),
                    isMovieFavorite = legacyUserRepository.favoritesContainsMovie(
                        loadedContent.pid
                    )
                )
            }
        } catch (e: Throwable) {
            _errorState.emit(ErrorState.FavoritesError)
        }
    }

    /**
     * Any failure is turned into null, which the caller treats as "keep the given channel".
     */
    private suspend fun getHomeChannelCarrousel(pid: String): Channel? {
        return try {
            contentRepository.getHomeChannelCarrousel(pid)
        } catch (e: Throwable) {
            null
        }
    }
}
