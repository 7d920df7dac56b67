/*
 * Holds the state for a channel screen and loads channel, program and home-page data through the
 * content repository and movie service. Screen callers read four read-only flows (player state,
 * app settings, home list and session). Mutating calls rewrite the matching flow with copy(). The
 * suspend loaders catch their own failures and hand results to caller callbacks on the main
 * dispatcher. Registering a view also sends a WATCH analytics event.
 */
package app.channel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsManager
import app.analytics.ContentType
import app.analytics.EventType
import app.auth.ErrorReporter
import app.cache.CacheStore
import app.content.data.ContentRepository
import app.filter.FilterOption
import app.live.channel.ConfigRepository
import app.live.channel.MovieService
import app.logging.Logger
import app.mapper.ContentTypeMapper
import app.model.BrowseChannelPage
import app.model.Channel
import app.model.Movie
import app.model.Song
import app.player.PlayerState
import app.session.SessionRepository
import app.ui.UiHomeState
import sydaro.ui.app.UiAppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ChannelViewModel(
    private val analytics: AnalyticsHelper,
    private val contentRepository: ContentRepository,
    private val movieService: MovieService,
    sessionRepository: SessionRepository,
    private val repository: ConfigRepository,
    private val visualizer: CacheStore
) : ViewModel() {
    var currentMovie: Movie? = null

    private val savedState = SavedStateHandle()
    /**
     * Player state; in this class only isFullscreen is changed.
     */
    private val stateFlow = MutableStateFlow(PlayerState(false, false, false, false, null, false, false, null))
    val uiState = stateFlow.asStateFlow()

    private val settingsFlow = MutableStateFlow(UiAppState(FilterOption(false), false, false, false, false, false))
    val settingsState = settingsFlow.asStateFlow()

    private val listFlow = MutableStateFlow(UiHomeState())
    val listState = listFlow.asStateFlow()

    /**
     * Exposes the session repository's flow read-only; nothing here writes to it.
     */
    val sessionState = sessionRepository.sessionFlow.asStateFlow()

    suspend fun fetchChannelPrograms(channel: Channel, onError: () -> Unit, onChannelLoaded: (Channel) -> Unit) {
        runCatching {
            // The flag is cleared on whichever object is used, so a channel passed in without a
            // reload is also changed in place.
            val updatedChannel = if (channel.shouldLoadChannel) contentRepository.getChannel(channel.pid) else channel
            updatedChannel.shouldLoadChannel = false

            // Songs that fail to load are logged and left out
            val songs = updatedChannel.songs.mapNotNull { song ->
                runCatching { movieService.get(song.pid) }
                    .onFailure {
                        Logger.tag("DataModuleRequest")
                        ErrorReporter.report()
                    }
                    .getOrNull()
            }

            // Songs are resolved one by one with movieService.get, so three songs with one failing
            // give a channel with two. A failure in the channel fetch itself goes to onError
            // instead.
            updatedChannel.copy(songs = songs)
        }.onFailure {
            withContext(Dispatchers.Main) {
                onError()
            }
        }.onSuccess { result ->
            withContext(Dispatchers.Main) {
                onChannelLoaded(result)
            }
        }
    }

    /**
     * Loads one item by id and passes it to onProgramLoaded on the main thread, or calls onError
     * if the service throws.
     */
    suspend fun fetchProgram(id: String, onError: () -> Unit, onProgramLoaded: (Song) -> Unit) {
        runCatching {
            movieService.get(id)
        }.onFailure {
            withContext(Dispatchers.Main) {
                onError()
            }
        }.onSuccess { result ->
            withContext(Dispatchers.Main) {
                onProgramLoaded(result)
            }
        }
    }

    fun findChannel(pid: String): BrowseChannelPage {
        val state = listState.value
        // Falls back to an empty page when no channel matches
        return (state.featuredPages + state.pages).firstOrNull { it.channel.pid == pid }
            ?: BrowseChannelPage()
    }

    /**
     * Failures are dropped without any callback, so the caller hears nothing when loading fails.
     */
    suspend fun loadChannel(id: String, onChannelLoaded: (Channel) -> Unit) {
        runCatching {
            contentRepository.getPodcast(id)
        }.onSuccess { result ->
            withContext(Dispatchers.Main) {
                onChannelLoaded(result)
            }
        }
    }

    suspend fun loadChannels() {
        runCatching {
            // Replaces the whole state with a fresh UiHomeState, so earlier pages are cleared
            // while loading.
            listFlow.update { UiHomeState(isLoading = true) }
            contentRepository.getHomeChannels().map { BrowseChannelPage(it) }
        }.onSuccess { pages ->
            listFlow.update { it.copy(isLoading = false, isRefreshing = false, pages = pages) }
        }.onFailure {
            // The list stays cleared after a failed load; only the loading and refreshing flags
            // are reset.
            listFlow.update { it.copy(isLoading = false, isRefreshing = false) }
        }
    }

    suspend fun registerVisualization(channel: Channel, movie: Movie) {
        // A failed registration is ignored; the watch event is still sent
        runCatching {
            visualizer.registerVisualization(channel.pid, movie.pid)
        }

        // The provider type for the event is derived from the movie's media.
        val providerType = ContentTypeMapper.toProviderType(movie.media)
        AnalyticsManager.sendEvent(
            AnalyticsEvent(
                eventType = EventType.WATCH,
                pageId = channel.pid,
                pageTitle = channel.title,
                contentType = ContentType.VIDEO_ON_DEMAND,
                contentPid = movie.pid,
                contentExternalId = movie.externalId,
                contentTitle = movie.title,
                contentCategoryName = movie.categoryName,
                providerType = providerType
            )
        )
    }

    fun setFullscreen(enabled: Boolean) {
        stateFlow.update { it.copy(isFullscreen = enabled) }
    }

    fun setMuted(muted: Boolean) {
        settingsFlow.update { it.copy(isCastConnected = muted) }
    }

    /**
     * The expanded flag ends up false after both this and hideHints; only the collapsed flag
     * differs.
     */
    fun showHints() {
        settingsFlow.update { config ->
            config.copy(
                isAudioPlayerCollapsedVisible = true,
                isAudioPlayerExpandedVisible = false
            )
        }
    }

    fun hideHints() {
        settingsFlow.update { config ->
            config.copy(
                isAudioPlayerCollapsedVisible = false,
                isAudioPlayerExpandedVisible = false
            )
        }
    }

    /**
     * When config and config1 are both false, castContentState is reset to FilterOption(false). A
     * null or true in either one keeps the current value. Both nullable values go straight into
     * the two visibility fields.
     */
    fun updateFilters(config: Boolean?, config1: Boolean?) {
        settingsFlow.update { config2 ->
            val newContentState = if (config == false && config1 == false) {
                FilterOption(false)
            } else {
                config2.castContentState
            }
            config2.copy(
                castContentState = newContentState,
                isCastPlayerCollapsedVisible = config,
                isCastPlayerExpandedVisible = config1
            )
        }
    }
}
