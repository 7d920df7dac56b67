/*
 * Drives the live screen: it fetches the live channel and its contents, puts an optional
 * deeplinked movie first, chooses what the player should show, and keeps the channel and the EPG
 * refreshed every five minutes. Screen data lives in the _uiLiveState flow. Player data goes
 * through the delegated UiPlayerState.Impl via updateUiPlayerState. deeplinkLivePid must be set
 * before loadLiveChannels runs, since that load reads it once and then clears it. A channel passed
 * to setLiveChannel beforehand is reused by the first load if it already has children.
 */
package com.telsano.sydaro.ui.home.live

import androidx.lifecycle.ViewModel
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.domain.model.BaseContent
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.player.UiPlayerState
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.usecase.GetLiveChannelWithMediasUseCase
import com.telsano.sydaro.domain.usecase.GetMovieWithMediaUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import kotlin.time.Duration.Companion.minutes

/**
 * The currentServiceMedia lambda reports what the playback service is playing now, and
 * getContentToPlay compares contents against it; by default it reads the application's playback
 * service.
 */
class LiveScreenViewModel(
    private val contentRepository: ContentRepository,
    private val getLiveChannelWithMedias : GetLiveChannelWithMediasUseCase,
    private val getMovieWithMedia: GetMovieWithMediaUseCase,
    val playbackControl: PlaybackControl<*>,
    private val currentServiceMedia: () -> Media? = {
        MyApplication.instance.playbackService?.currentContent?.media
    },
    initialUiLiveState: UiLiveState = UiLiveState(),
    initialUiPlayerState: UiPlayerState = UiPlayerState()
) : ViewModel(),
    KoinComponent,
    UiPlayerState.Impl by UiPlayerState.Impl.instance(initialUiPlayerState) {
    // Holds the last clicked item that carries media; getContentToPlay falls back to it when no
    // content matches the service's media.
    private var currentContent: ContentWithMedia? = null
    // Read by the next live load only, then reset to null.
    var deeplinkLivePid: String? = null
    // 5 minutes, which is 300000 ms, between channel refreshes and between EPG fetches.
    private val updateInterval = 5.minutes.inWholeMilliseconds

    private val _uiLiveState = MutableStateFlow(initialUiLiveState)
    val uiLiveState = _uiLiveState.asStateFlow()
    // Both jobs start as fresh Jobs, so the first cancel() call has a job to act on.
    private var epgJob: Job = Job()
    private var liveJob: Job = Job()
    val liveChannel: Channel
        get() = _uiLiveState.value.channel
    // Called with every channel fetched, both on first load and on each periodic refresh.
    var onSetLiveChannel: (Channel) -> Unit = {}

    suspend fun loadLiveChannels(scope: CoroutineScope, refresh: Boolean = false) {
        liveJob.cancel()
        liveJob = scope.launch {
            with(
                runCatching {
                    // Reuses a channel set through setLiveChannel when it already has children,
                    // avoiding a network call on first load; a reload always fetches it anew.
                    val channel = liveChannel
                        .takeUnless { refresh || it.allChildren.isEmpty() }
                        ?: getLiveChannel()
                    val liveContentsWithMedia = getMoviesFromDeeplink()
                    setLiveContentsWithMedia(
                        channel = channel,
                        deeplinkContent = liveContentsWithMedia,
                        liveContents = getLiveContents(channel),
                    )
                },
            ) {
                // A failed first load only clears the loading flag; the refresh loop below still
                // starts.
                onFailure { _uiLiveState.update { state -> state.copy(liveContentIsLoading = false) } }
            }
            // Each failed round is swallowed so refreshing goes on. Once the job is cancelled,
            // isActive is false and the loop ends. Refreshes update the channel and its list, not
            // the player's content.
            while (isActive) runCatching {
                delay(updateInterval)
                val channel = getLiveChannel()
                _uiLiveState.update { it.copy(channel = channel, liveContents = getLiveContents(channel)) }
            }
        }
    }

    fun loadEPG(scope: CoroutineScope, force: Boolean = false) {
        // An EPG already held is kept unless force is set.
        if (!force && uiLiveState.value.epg.isNotEmpty()) return
        _uiLiveState.update { it.copy(epgIsLoading = true) }
        epgJob.cancel()
        epgJob = scope.launch {
            while (isActive) runCatching {
                contentRepository.getEpg()
            }
                .onSuccess { list ->
                    _uiLiveState.update { it.copy(epg = list.orEmpty(), epgIsLoading = false) }
                    // Waits before fetching again after a successful fetch.
                    delay(updateInterval)
                }
                .onFailure {
                    _uiLiveState.update { it.copy(epgIsLoading = false) }
                    delay(updateInterval)
                    // Calls loadEPG without force, which returns at once if an EPG is held;
                    // otherwise it cancels this job and launches a new one.
                    loadEPG(scope)
                }
        }
    }

    fun onContentClick(content: BaseContent) {
        // Items that are not Content leave both the player state and currentContent unchanged.
        if (content !is Content) return
        updateUiPlayerState {
            copy(
                counter = counter + 1,
                content = content,
                playWhenReady = true
            )
        }
        // Becomes null for content without media, so no earlier pick is preferred afterwards.
        currentContent = content as? ContentWithMedia
    }

    suspend fun reload(scope: CoroutineScope) {
        // Both spinners show at once; each load clears its own flag when it finishes.
        _uiLiveState.update { it.copy(epgIsLoading = true, liveContentIsLoading = true) }
        loadLiveChannels(scope, refresh = true)
        loadEPG(scope, true)
    }

    fun setLiveChannel(liveChannel: Channel) {
        // Replaces the whole screen state, dropping any earlier contents and EPG.
        _uiLiveState.value = UiLiveState(liveChannel)
    }

    // Yields null when the pid is null or empty, or when the fetch fails; in every case the pid is
    // cleared afterwards.
    private suspend fun getMoviesFromDeeplink() = deeplinkLivePid
        ?.takeIf { it.isNotEmpty() }
        ?.runCatching {
            getMovieWithMedia.invoke("CHA_AO_VIVO", this, true)
        }
        ?.getOrNull()
        .also { deeplinkLivePid = null }

    private fun setLiveContentsWithMedia(
        channel: Channel,
        deeplinkContent: Movie?,
        liveContents: List<Content>
    ) {
        // The deeplinked movie, if any, comes first. Nulls are then removed and equal items kept
        // once.
        val allMixedContents = listOf(deeplinkContent)
            .plus(liveContents)
            .filterNotNull()
            .distinct()
        _uiLiveState.update {
            it.copy(channel = channel, liveContents = allMixedContents, liveContentIsLoading = false)
        }
        // A deeplinked movie is always played and counts as matching the service.
        val (content, matchesService) = deeplinkContent
            ?.let { it to true }
            ?: getContentToPlay(allMixedContents)
        updateUiPlayerState {
            copy(
                channel = channel,
                content = content,
                playWhenReady = playbackControl.activity == null && matchesService
            )
        }
    }

    // Picks what to play. The first choice is the last item whose media equals the service's
    // media, then currentContent, then the first item with media, then an empty Movie. The flag is
    // true when the chosen media equals the service's, or when nothing plays. Example: the service
    // plays M and the list is [A(M1), B(M)], giving B and true.
    private fun getContentToPlay(contents: List<Content>): Pair<Content, Boolean> {
        var content: ContentWithMedia? = currentContent
        val medialPlaying = currentServiceMedia()
        val items = arrayListOf<ContentWithMedia>()
        contents.forEach {
            if (it is ContentWithMedia) {
                if (it.media == medialPlaying) content = it
                items.add(it)
            }
        }
        return (
                content
                    ?: items.firstOrNull()
                    ?: Movie()
                ).let { (it as Content) to (it.media == medialPlaying || medialPlaying == null) }
    }

    private suspend fun getLiveChannel() = getLiveChannelWithMedias
        .invoke()
        .also(onSetLiveChannel)

    // Keeps the first child for each pid, then orders the children by orderWeight, ascending.
    private fun getLiveContents(channel: Channel) = channel
        .allChildren
        .distinctBy { a -> a.pid }
        .sortedBy { a -> a.orderWeight }
}
