/*
 * Loads a live channel and an optional live item, publishes lists and loading flags through
 * uiState, and publishes the chosen playable to liveState. startLoading sets both loading flags,
 * then in loadJob reuses the channel in state if it has channels or fetches one, fetches the item
 * for contentId, and merges both in updateState. It then calls reload to collect the program guide
 * for the channel now in state, and refetches the channel every five minutes while the scope is
 * active. Every state write is a compareAndSet retry loop, so concurrent writers do not drop each
 * other's changes.
 */
package app.ui.live

import androidx.lifecycle.ViewModel
import app.content.data.ContentRepository
import app.live.channel.LiveChannelLoader
import app.live.channel.MediaFetcher
import app.model.Channel
import app.model.Media
import app.model.Movie
import app.playback.AppTheme
import app.playback.EpisodeState
import app.playback.Playable
import app.store.LiveStateHolder
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class LiveViewModel(
    private val channelRepository: ContentRepository,
    private val liveRepository: LiveChannelLoader,
    private val contentRepository: MediaFetcher,
    private val contentIdRepository: AppTheme,
) : ViewModel(), KoinComponent {
    /**
     * Fallback choice in updateState when no live item was fetched and no merged item matches the
     * current profile.
     */
    var currentContent: Playable? = null
    /**
     * Read once by fetchLiveContent and always cleared there, whether it was empty, found or
     * failed, so a later load does not fetch it again.
     */
    var contentId: String? = null
    val liveState = LiveStateHolder(EpisodeState())
    private val currentProfileProvider: () -> Media? = contentIdRepository::m
    /**
     * 5 × 60 × 1000 = 300000 ms between channel refreshes.
     */
    private val refreshIntervalMs: Long = 5L * 60L * 1000L

    private val stateFlow = MutableStateFlow(UiLiveState())
    val uiState: StateFlow<UiLiveState> = stateFlow.asStateFlow()

    /**
     * Starts as an empty Job so the first cancel() has a target; each relaunch cancels the
     * previous one, so at most one job of each kind runs.
     */
    private var collectJob: Job = Job()
    private var loadJob: Job = Job()
    /**
     * Called on every fetch, including the periodic refreshes.
     */
    var onChannelLoaded: (Channel) -> Unit = {}

    private suspend fun fetchChannel(): Channel {
        val channel = liveRepository.loadChannelWithMedias()
        onChannelLoaded.invoke(channel)
        return channel
    }

    private suspend fun fetchLiveContent(): Movie? {
        // A null or empty id returns null without a request and still clears the field.
        val currentId = contentId?.takeIf { it.isNotEmpty() } ?: return null.also {
            contentId = null
        }
        return try {
            contentRepository.fetchMedia("CHA_AO_VIVO", currentId, true)
        } catch (_: Throwable) {
            null
        } finally {
            contentId = null
        }
    }

    private fun updateState(
        channel: Channel,
        liveContent: Movie?,
        distinctLiveContents: List<Playable>,
    ) {
        // Example: playables [A, B] with fetched B give [A, B]; with fetched C they give [A, B,
        // C].
        val mergedContents = (distinctLiveContents + listOfNotNull(liveContent)).distinct()
        while (true) {
            val oldValue = stateFlow.value
            if (stateFlow.compareAndSet(
                    oldValue,
                    oldValue.copy(
                        channel = channel,
                        liveContents = mergedContents,
                        liveContentIsLoading = false
                    )
                )
            ) break
        }

        // A fetched live item always wins and sets the update flag to true.
        val (currentLiveContent, isUpdateIt) =
            if (liveContent != null) {
                liveContent to true
            } else {
                val currentContent = currentContent
                val currentProfile = currentProfileProvider()
                var profile: Playable? = currentContent
                // The mapped list equals the input; the pass only records the item whose media
                // equals the profile, and the last such match wins.
                val result = mergedContents.map {
                    if (it.media == currentProfile) profile = it
                    it
                }
                val current =
                    profile ?: result.lastOrNull() ?: Movie()
                val updateEpg = current.media == currentProfile || currentProfile == null
                current to updateEpg
            }

        while (true) {
            val oldValue = liveState.state.value
            // Recomputed on each retry; the flag ends up true only while m() returns null at write
            // time.
            val currentIsUpdateIt = contentIdRepository.m() == null && isUpdateIt
            if (liveState.state.compareAndSet(
                    oldValue,
                    EpisodeState(channel, currentLiveContent, currentIsUpdateIt)
                )
            ) break
        }
    }

    fun reload(scope: CoroutineScope, shouldReloadEpg: Boolean) {
        // Skips the request when a guide is already loaded and no reload is forced.
        val shouldLoadEpg = shouldReloadEpg || uiState.value.epg.isEmpty()
        if (!shouldLoadEpg) return

        while (true) {
            val oldValue = stateFlow.value
            if (stateFlow.compareAndSet(oldValue, oldValue.copy(epgIsLoading = true))) break
        }
        // Cancelled before relaunch so emissions from the old channel's guide cannot overwrite the
        // new one.
        collectJob.cancel()
        collectJob = scope.launch {
            // Uses whatever channel is in state at launch time.
            channelRepository.getProgramForChannel(stateFlow.value.channel)
                .catch { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // On failure only the loading flag is cleared and the previous guide list is
                    // kept.
                    while (true) {
                        val oldValue = stateFlow.value
                        if (stateFlow.compareAndSet(oldValue, oldValue.copy(epgIsLoading = false))) break
                    }
                }
                .collect { programs ->
                    while (true) {
                        val oldValue = stateFlow.value
                        // Each emission replaces the whole EPG list.
                        if (
                            stateFlow.compareAndSet(
                                oldValue,
                                oldValue.copy(epgIsLoading = false, epg = programs)
                            )
                        ) break
                    }
                }
        }
    }

    /**
     * Suspends only for the state update; the loading itself runs in loadJob and this returns
     * right after launching it.
     */
    suspend fun startLoading(scope: CoroutineScope) {
        while (true) {
            val oldValue = stateFlow.value
            if (stateFlow.compareAndSet(
                    oldValue,
                    oldValue.copy(epgIsLoading = true, liveContentIsLoading = true)
                )
            ) break
        }

        loadJob.cancel()
        loadJob = scope.launch {
            try {
                // Reuses a channel that already has channels, so a restart does not fetch again.
                val channel = stateFlow.value.channel.takeIf { it.channels.isNotEmpty() }
                    ?: fetchChannel()
                val liveContent = fetchLiveContent()
                updateState(channel, liveContent, channel.distinctPlayables)
            } catch (_: Throwable) {
                while (true) {
                    val oldValue = stateFlow.value
                    if (stateFlow.compareAndSet(oldValue, oldValue.copy(liveContentIsLoading = false))) break
                }
            }
            // The EPG is requested once the first load has finished, so it uses the loaded channel.
            reload(scope, shouldReloadEpg = true)
            // Refresh the channel periodically while the scope stays active.
            while (isActive) {
                try {
                    // Waits first, so the first refresh comes five minutes after the initial load.
                    delay(refreshIntervalMs)
                    val channel = fetchChannel()
                    while (true) {
                        val oldValue = stateFlow.value
                        // Replaces the channel and its playable list only; liveState and the guide
                        // are not updated by a refresh.
                        if (stateFlow.compareAndSet(
                                oldValue,
                                oldValue.copy(
                                    channel = channel,
                                    liveContents = channel.distinctPlayables
                                )
                            )
                        ) break
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }
}
