package com.telsano.sydaro.tournament

import android.os.Looper
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.domain.model.BrowseChannelPage
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.tournament.model.GetStringResource
import com.telsano.sydaro.tournament.state.PlayerState.State
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The match schedule as the app's Koin start builds it (TournamentModuleImpl, loaded by name),
 * against the stand-in's tournament 1: three past matches, one today, then the later rounds.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentTest {

    @After
    fun tearDown() = stopKoin()

    private fun viewModel(): TournamentViewModel = GlobalContext.get().get {
        parametersOf(object : GetStringResource {
            override fun getString(res: Int) = RuntimeEnvironment.getApplication().getString(res)
        })
    }

    private fun copaPage() =
        BrowseChannelPage(Channel(pid = "CHA_COPA", description = "Copa Sydaro", tournamentId = 1))

    @Test
    fun matchesComeUnderTheirRoundsWithTodaysHeaderFocused() = runBlocking {
        val page = copaPage()
        viewModel().getListAllMatches(page, forceNotCache = false)

        val list = page.uiPageState.value.tournamentContent!!
        val rows = (0 until list.getSize()).map { list[it].round?.title ?: "#${list[it].match!!.id}" }
        assertEquals(
            listOf("Jogos anteriores", "#1", "#2", "#3", "Jogos de hoje", "#4", "3ª rodada", "#5", "Final", "#6"),
            rows
        )
        assertEquals(4, list.getItemFocusPosition())
        assertFalse(page.uiPageState.value.isInitial)
        assertFalse(page.uiPageState.value.isLoading.value)
    }

    @Test
    fun aRadioThatNeverStartsReturnsToIdle() {
        val viewModel = viewModel()
        val page = copaPage()
        runBlocking { viewModel.getListAllMatches(page, forceNotCache = false) }
        val today = page.uiPageState.value.tournamentContent!![5].match!!
        val actions = mutableListOf<TournamentAction.Action>()
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.action.collect { actions += it } }

        runBlocking { viewModel.onMatchClick(today) }

        // The match's radio is handed to the player as a playable song, under the pid the row
        // compares with the player's current content.
        val song = (actions.single() as TournamentAction.Action.LoadSong).radioSong
        assertEquals(today.radioPid, song.pid)
        assertTrue(song.media.source.isNotEmpty())
        assertTrue(viewModel.playerState.value is State.LoadingSong)

        // No word from the player: after 7 s the button goes back to listen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        val state = viewModel.playerState.value
        assertTrue(state is State.InitialOrPaused && state.pid == today.radioPid)
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
