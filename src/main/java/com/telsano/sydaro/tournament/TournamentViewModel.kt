/*
 * Loads a tournament's matches into a flat list of round headers and matches for a page, and plays
 * or pauses a match's radio when it is clicked. A private playbackState holds the player's last
 * reported phase plus a LOADING marker. onMatchClick sets LOADING, and the playerListener
 * callbacks ignore or keep that marker until the player reports idle or ready. A seven-second job
 * puts a radio that is still loading back to the paused state. getListAllMatches fetches the
 * matches, groups them with groupMatchesByRoundAndSchedule, and writes either the list or the
 * error into page.uiPageState.
 */
package com.telsano.sydaro.tournament

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsano.sydaro.domain.model.BrowseChannelPage
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.tournament.TournamentList
import com.telsano.sydaro.domain.model.tournament.TournamentList.Round
import com.telsano.sydaro.domain.model.tournament.TournamentMatch
import com.telsano.sydaro.domain.model.tournament.TournamentMatch.MatchSchedule
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.TournamentRepository
import com.telsano.sydaro.tournament.model.GetStringResource
import com.telsano.sydaro.tournament.model.PlaybackState
import com.telsano.sydaro.tournament.model.TournamentItemWrapper
import com.telsano.sydaro.tournament.state.PlayerState
import com.telsano.sydaro.tournament.state.PlayerState.State
import com.telsano.sydaro.util.onViewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class TournamentViewModel(
    private val contentRepository: ContentRepository,
    private val getStringResource: GetStringResource,
    private val playbackControl: PlaybackControl<*>,
    playerState: PlayerState,
    tournamentAction: TournamentAction,
    private val tournamentRepository: TournamentRepository
) : ViewModel(),
    TournamentAction by tournamentAction,
    PlayerState by playerState {

    /**
     * Grows by one on each forced reload and is sent to the repository with the tournament id, so
     * each forced request carries a new number.
     */
    private var numberToPreventCache = 0
    private var playbackState = PlaybackState.OTHER

    /**
     * Does nothing until assigned; the listener calls it for every player error.
     */
    var onPlayerError: () -> Unit = {}

    val playerListener = object : PlaybackControl.PlayerListener {
        override fun onIsPlayingChange(isPlaying: Boolean, isReady: Boolean) {
            // While a click is loading a song, play changes are ignored and the fallback job keeps
            // running.
            if (playbackState == PlaybackState.LOADING) return

            workaroundJob.cancel()
            onViewModelScope {
                // A radio counts as playing only when the player reports it is playing and the
                // last state was ready. Any other mix shows it as paused for the current content's
                // pid.
                if (isPlaying && playbackState == PlaybackState.STATE_READY) {
                    this@TournamentViewModel.playerState.playing(playbackControl.currentContent?.pid)

                } else {
                    this@TournamentViewModel.playerState.initialOrPaused(playbackControl.currentContent?.pid)
                }
            }
        }

        override fun onPlaybackStateBuffering() {
            onPlaybackStateOther()
        }

        override fun onPlaybackStateEnded() {
            onPlaybackStateOther()
        }

        override fun onPlaybackStateIdle() {
            playbackState = PlaybackState.STATE_IDLE
        }

        override fun onPlaybackStateReady() {
            playbackState = PlaybackState.STATE_READY
        }

        override fun onPlaybackStateOther() {
            // Buffering and ended also pass through here. A pending LOADING stays until an idle or
            // ready callback replaces it.
            if (playbackState != PlaybackState.LOADING) playbackState = PlaybackState.OTHER
        }

        override fun onPlayerError(error: Throwable) = onPlayerError()
    }

    suspend fun onMatchClick(match: TournamentMatch) {
        // Null while a song loads or in any other state, so a click then never counts as the same
        // radio and always reloads.
        val currentPid = (playerState.value as? State.InitialOrPaused)?.pid
            ?: (playerState.value as? State.Playing)?.pid

        val clickedRadioIsPlaying = currentPid == match.radioPid
        val isReady = playbackState == PlaybackState.STATE_READY

        // Play or pause is toggled only when the clicked radio is the current one and the player
        // is ready. Otherwise the song is fetched and loaded again.
        if (clickedRadioIsPlaying && isReady) {
            action.playOrPause(match.radioPid)
        } else {
            playbackState = PlaybackState.LOADING
            playerState.loadingSong(match.radioPid)
            val song = try {
                contentRepository.getSong(match.radioPid)
            } catch (e: Exception) {
                // A failed fetch resets the state so the UI leaves loading. The exception is
                // rethrown to the caller.
                playbackState = PlaybackState.OTHER
                playerState.initialOrPaused(match.radioPid)
                throw e
            }
            action.loadSong(song)
            initWorkaroundJobToUnloadedRadios(match.radioPid)
        }
    }

    /**
     * Starts as a plain Job so the listener's cancel() works before any click has launched the
     * real timer.
     */
    private var workaroundJob: Job = Job()

    // Falls back to the paused state when a radio is still loading after the delay
    private fun initWorkaroundJobToUnloadedRadios(pid: String) {
        workaroundJob = viewModelScope.launch {
            delay(7000)
            val currentPid = (playerState.value as? State.LoadingSong)?.pid
            // Reverts only if this same pid is still loading. A later click on another radio is
            // left alone.
            if (pid == currentPid) playerState.initialOrPaused(pid)
        }
    }

    suspend fun getListAllMatches(page: BrowseChannelPage, forceNotCache: Boolean) {
        // The state updates sit inside runCatching too, so a failure from them also goes to
        // onFailure.
        runCatching {
            page.uiPageState.update {
                it.copy(isInitial = false)
            }

            if (forceNotCache) numberToPreventCache += 1

            val result = tournamentRepository.getListAllMatches(
                page.channel.tournamentId,
                numberToPreventCache
            ).let {
                groupMatchesByRoundAndSchedule(
                    description = page.channel.description,
                    matches = it
                )
            }
            result
        }.onSuccess { list ->
            page.uiPageState.update {
                // The error and loading holders are reset on the copied state that carries the new
                // list.
                it.copy(tournamentContent = list).also { state ->
                    state.hasError.value = null
                    state.isLoading.value = false
                }
            }
        }.onFailure {
            Timber.tag("Tournament").e(it)
            // On failure the error is set on the current state, and any earlier content is kept.
            with(page.uiPageState.value) {
                hasError.value = it
                isLoading.value = false
            }
        }
    }

    /**
     * @return the matches grouped under round headers, with the index of today's round header or -1
     */
    private fun groupMatchesByRoundAndSchedule(
        description: String,
        matches: List<TournamentMatch>
    ): TournamentList {
        // A header is added each time the schedule changes, so the input is expected to be grouped
        // by schedule. For PAST, PAST, TODAY, FUTURE r1, FUTURE r1, FUTURE r2 the items are: past
        // header, two matches, today header (index 3), one match, r1 header, two matches, r2
        // header, one match.
        var index: Int = -1
        val data = mutableListOf<TournamentItemWrapper>()
        var matchSchedule = MatchSchedule.NONE
        var currentRound: String = ""

        matches.forEach { match ->
            when (match.matchSchedule) {
                MatchSchedule.PAST -> {
                    if (matchSchedule != MatchSchedule.PAST) {
                        matchSchedule = match.matchSchedule
                        currentRound = getStringResource.getString(R.string.round_past_title)
                        data.add(TournamentItemWrapper(round = Round(currentRound)))
                    }
                }

                MatchSchedule.TODAY -> {
                    if (matchSchedule != MatchSchedule.TODAY) {
                        matchSchedule = match.matchSchedule
                        currentRound = getStringResource.getString(R.string.round_today_title)
                        data.add(TournamentItemWrapper(round = Round(currentRound)))
                        // If TODAY matches appear in more than one run, the focus index ends on
                        // the last today header.
                        index = data.size - 1
                    }
                }

                MatchSchedule.FUTURE -> {
                    if (matchSchedule != MatchSchedule.FUTURE) {
                        matchSchedule = match.matchSchedule
                        currentRound = match.round
                        data.add(TournamentItemWrapper(round = Round(currentRound)))
                    } else if (currentRound != match.round) {
                        currentRound = match.round
                        data.add(TournamentItemWrapper(round = Round(currentRound)))
                    }
                }

                // NONE matches get no header and leave the tracked schedule as it was.
                MatchSchedule.NONE -> Unit
            }
            data.add(TournamentItemWrapper(match = match))
        }

        return TournamentList(
            description = description,
            items = data,
            itemFocusPosition = index
        )
    }
}
