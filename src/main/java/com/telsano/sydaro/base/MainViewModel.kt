/*
 * Holds the main screen's shared UI state in three flows: player and cast visibility here, home
 * pages here, and the base class's app state through mUiBaseAppState. loadHomeChannels fills the
 * home pages. getChannel and getMoreChannel then look up a page by pid among them and pass it to
 * the carousel use case. The movie, song, podcast and program loaders suspend in the caller's
 * coroutine and hand their results to callbacks on Dispatchers.Main. The analytics methods only
 * forward audience events and change no state.
 */
package com.telsano.sydaro.base

import com.telsano.sydaro.data.source.UserDataSource
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.model.BrowseChannelPage
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.UserRepository
import com.telsano.sydaro.domain.usecase.GetHomeChannelCarouselsUseCase
import com.telsano.sydaro.domain.usecase.GetSongDetailsUseCase
import com.telsano.sydaro.domain.usecase.PrepareAppUseCase
import com.telsano.sydaro.ui.app.UiAppState
import com.telsano.sydaro.ui.base.BaseViewModel
import com.telsano.sydaro.ui.home.UiHomeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class MainViewModel(
    private val analyticsManager: AnalyticsManager,
    private val contentRepository: ContentRepository,
    private val getSongDetails: GetSongDetailsUseCase,
    legacyUserRepository: UserDataSource,
    prepareApp: PrepareAppUseCase,
    private val userRepository: UserRepository,
    initialUiHomeState: UiHomeState = UiHomeState()
) : BaseViewModel(prepareApp) {

    private val _uiAppState = MutableStateFlow(UiAppState())
    val uiAppState = _uiAppState.asStateFlow()

    private val _uiHomeState = MutableStateFlow(initialUiHomeState)
    val uiHomeState = _uiHomeState.asStateFlow()

    /**
     * Read once, at construction, from the legacy data source, and exposed exactly as
     * currentUser() returns it.
     */
    val currentUserState = legacyUserRepository.currentUser()

    /**
     * Set by loadCurrentCastMovie just before its callback runs. It stays null until a load
     * succeeds, and nothing in this class clears it.
     */
    var currentCastMovie: Movie? = null

    /**
     * Searches pages before homePages, then their rows, and the first channel whose pid matches wins. An unknown
     * pid yields an empty BrowseChannelPage instead of null.
     */
    fun getBrowseChannelPage(pid: String): BrowseChannelPage =
        (uiHomeState.value.run { pages + homePages }.find { it.channel.pid == pid }
            ?: rowPage(pid) ?: BrowseChannelPage())

    /**
     * A row of a loaded page that draws a screen of its own (the tournament row) gets a page of
     * its own, kept apart from the pages (the home tab draws those as its tabs), so every later
     * call finds the same page.
     */
    private fun rowPage(pid: String): BrowseChannelPage? = rowPages[pid] ?: uiHomeState.value.run { pages + homePages }
        .firstNotNullOfOrNull { page -> page.uiPageState.value.children.value.find { it.pid == pid } }
        ?.let { channel -> BrowseChannelPage(channel).also { rowPages[pid] = it } }

    /**
     * Caches row pages by pid, and no entry is ever removed. A cached row page therefore outlives
     * a reload of the home pages, while a matching entry in pages or homePages still takes
     * precedence over it.
     */
    private val rowPages = mutableMapOf<String, BrowseChannelPage>()

    suspend fun getChannel(
        channelPid: String,
        force: Boolean
    ) {
        // The use case is fetched from Koin inside the call, not taken through the constructor,
        // and the delegate resolves it on first use just below.
        val getHomeChannelCarousels: GetHomeChannelCarouselsUseCase by KoinJavaComponent.inject<GetHomeChannelCarouselsUseCase>(
            GetHomeChannelCarouselsUseCase::class.java
        )

        // force is passed through and paginate is false, unlike getMoreChannel. An unknown pid is
        // not rejected: it reaches the use case as an empty BrowseChannelPage.
        getHomeChannelCarousels(
            browseChannelPage = getBrowseChannelPage(channelPid),
            force = force,
            hasSubscriptions = uiBaseAppState.value.hasSubscriptions,
            paginate = false
        )
    }

    suspend fun getMoreChannel(channelPid: String) {
        val getHomeChannelCarousels: GetHomeChannelCarouselsUseCase by KoinJavaComponent.inject<GetHomeChannelCarouselsUseCase>(
            GetHomeChannelCarouselsUseCase::class.java
        )

        // Uses the same page lookup as getChannel but is never forced and always paginates, so
        // repeated calls work on the same page object.
        getHomeChannelCarousels(
            browseChannelPage = getBrowseChannelPage(channelPid),
            force = false,
            hasSubscriptions = uiBaseAppState.value.hasSubscriptions,
            paginate = true
        )
    }

    fun onSeeMovieContentDetails(
        channel: Channel,
        movie: Movie
    ) = analyticsManager.audienceOnSeeMovieContentDetails(
        channel = channel,
        movie = movie
    )

    fun updateHasToShowSnackbarSuccessRegisterUpdate(
        hasToShowSnackbarSuccessRegisterUpdate: Boolean
    ) = mUiBaseAppState.update {
        it.copy(hasToShowSnackbarSuccessRegisterUpdate = hasToShowSnackbarSuccessRegisterUpdate)
    }

    fun updateIsCastConnected(
        isConnected: Boolean
    ) = _uiAppState.update {
        it.copy(isCastConnected = isConnected)
    }

    fun updateCastPlayerVisible(
        isCastPlayerCollapsedVisible: Boolean? = null,
        isCastPlayerExpandedVisible: Boolean? = null
    ) = _uiAppState.update {
        // A null argument keeps the current flag. Only when both arguments are explicitly false is
        // the cast content reset to a fresh CastContentState. For example, (false, null) hides the
        // collapsed player but keeps the content, and (false, false) clears it.
        it.copy(
            castContentState = if (
                isCastPlayerCollapsedVisible == false &&
                isCastPlayerExpandedVisible == false
            ) {
                UiAppState.CastContentState()
            } else {
                it.castContentState
            },
            isCastPlayerCollapsedVisible = isCastPlayerCollapsedVisible ?: it.isCastPlayerCollapsedVisible,
            isCastPlayerExpandedVisible = isCastPlayerExpandedVisible ?: it.isCastPlayerExpandedVisible
        )
    }

    fun updateCastContentState(
        castContentState: UiAppState.CastContentState
    ) = _uiAppState.update {
        it.copy(castContentState = castContentState)
    }

    fun updateAudioPlayerCollapsedVisible() = _uiAppState.update {
        it.copy(
            isAudioPlayerCollapsedVisible = true,
            isAudioPlayerExpandedVisible = false
        )
    }

    fun updateAudioPlayerExpandedVisible() = _uiAppState.update {
        it.copy(
            isAudioPlayerCollapsedVisible = false,
            isAudioPlayerExpandedVisible = true
        )
    }

    fun updateAudioPlayerInvisible() = _uiAppState.update {
        it.copy(
            isAudioPlayerCollapsedVisible = false,
            isAudioPlayerExpandedVisible = false
        )
    }

    /**
     * Shows the player again in its last form. If it was collapsed it stays collapsed; otherwise
     * it opens expanded. From fully hidden (false, false) the result is (false, true), the
     * expanded player.
     */
    fun updateAudioPlayerVisible() = _uiAppState.update {
        it.copy(
            isAudioPlayerCollapsedVisible = it.isAudioPlayerCollapsedVisible,
            isAudioPlayerExpandedVisible = !it.isAudioPlayerCollapsedVisible
        )
    }

    /**
     * Both flags are set in one update, so an observer never sees the app prepared without the
     * success snackbar flag also raised.
     */
    fun updateIsAppPrepared() = mUiBaseAppState.update {
        it.copy(
            hasToShowSnackbarSuccessRegisterUpdate = true,
            isAppPrepared = true
        )
    }

    fun onPlayLive(
        channel: Channel,
        movie: Movie
    ) = analyticsManager.audienceOnPlayLive(
        channel = channel,
        movie = movie
    )

    fun onSeeLiveHome(
        channel: Channel
    ) = analyticsManager.audienceOnSeeLiveHome(
        channel = channel
    )

    suspend fun loadHomeChannels() {
        runCatching {
            // Replaces the whole home state with a fresh one before the request, so the earlier
            // pages are dropped. Until the request succeeds, getBrowseChannelPage can only find
            // cached row pages or fall back to an empty page.
            _uiHomeState.update {
                UiHomeState(
                    isInitial = false
                )
            }

            contentRepository.getHomeChannels().map { BrowseChannelPage(it) }
        }.onSuccess { homePages ->
            _uiHomeState.update {
                // A positional copy: the first two properties of UiHomeState become false and the
                // third receives the new pages.
                it.copy(false, false, homePages)
            }
        }.onFailure {
            _uiHomeState.update {
                // On failure the same two properties are cleared, and the pages stay empty from
                // the reset above.
                it.copy(false, false)
            }
        }
    }

    suspend fun loadCurrentCastMovie(
        pid: String,
        callback: (Movie) -> (Unit)
    ) {
        // runCatching wraps both the fetch and the callback. A failed getMovie leaves
        // currentCastMovie unchanged and skips the callback, and an exception thrown by the
        // callback is swallowed too.
        runCatching {
            contentRepository.getMovie(null, pid).let {
                currentCastMovie = it

                withContext(Dispatchers.Main) {
                    callback(it)
                }
            }
        }
    }

    suspend fun loadSong(
        pid: String,
        onError: () -> (Unit),
        onSuccess: (Song) -> (Unit)
    ) {
        runCatching {
            getSongDetails(
                pid = pid
            )
        }.onSuccess {
            // Only getSongDetails is guarded. An exception thrown by onSuccess or onError
            // propagates to the caller.
            withContext(Dispatchers.Main) {
                onSuccess(it)
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                onError()
            }
        }
    }

    suspend fun loadPodcast(
        channel: Channel,
        onError: () -> (Unit),
        onSuccess: (Channel) -> (Unit)
    ) {
        runCatching {
            channel
                .run {
                    // The podcast is fetched only when the channel is flagged for loading;
                    // otherwise the given channel is used as it is.
                    if (shouldLoadChannel) {
                        contentRepository.getPodcast(pid = pid)
                    } else {
                        this
                    }
                }
                .apply { shouldLoadChannel = false }
                .run {
                    // Each song's details are fetched one after another. A song whose lookup fails
                    // is logged and dropped, so five songs with one failure give a podcast with
                    // four. Only a failure of the podcast fetch itself reaches onError.
                    copy(
                        songs = songs.mapNotNull {
                            runCatching {
                                getSongDetails(
                                    pid = it.pid
                                )
                            }.onFailure { throwable ->
                                Timber.tag(
                                    tag = "DataModuleRequest"
                                ).e(
                                    throwable
                                )
                            }.getOrNull()
                        }
                    )
                }
        }.onSuccess { podcast ->
            withContext(
                context = Dispatchers.Main
            ) {
                onSuccess(
                    podcast
                )
            }
        }.onFailure {
            withContext(
                context = Dispatchers.Main
            ) {
                onError()
            }
        }
    }

    suspend fun onProgramClick(
        pid: String,
        callback: (Channel) -> (Unit)
    ) {
        // A failed program lookup is ignored: the callback is not called and nothing is reported.
        runCatching {
            contentRepository.getProgram(
                pid = pid
            )
        }.onSuccess {
            withContext(
                context = Dispatchers.Main
            ) {
                callback(
                    it
                )
            }
        }
    }

    suspend fun onPlayMovie(
        channel: Channel,
        movie: Movie
    ) {
        // A failed view-count registration is swallowed, so the analytics event below is still
        // sent.
        runCatching {
            userRepository.registerViewCount(
                channelPid = channel.pid,
                moviePid = movie.pid
            )
        }

        analyticsManager.audienceOnPlayMovie(
            channel = channel,
            movie = movie
        )
    }
}
