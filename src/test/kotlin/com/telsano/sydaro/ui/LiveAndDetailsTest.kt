package com.telsano.sydaro.ui

import com.telsano.sydaro.AppStart.Companion.waitFor
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.data.model.ContentSource
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.data.source.remote.UserRemoteDataSource
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.EpgContent
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination
import com.telsano.sydaro.ui.detail.details_screen.DetailsScreenViewModel
import com.telsano.sydaro.ui.detail.details_screen.loadContentDetailsIfInitial
import com.telsano.sydaro.ui.detail.details_screen.updateFavorite
import com.telsano.sydaro.ui.home.live.LiveScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Live TV's schedule, the details screen's favorite and the login/rights gate, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class LiveAndDetailsTest {

    @After
    fun tearDown() = stopKoin()

    private val users get() = GlobalContext.get().get<UserRepository>()

    @Test
    fun anEpgItemIsPastOnceItEndedNowWhileItRunsAndFutureBeforeItStarts() {
        // The schedule is wall-clock time at UTC-3.
        val now = System.currentTimeMillis() / 1000 - 3 * 60 * 60
        fun state(start: Long, end: Long) =
            ContentSource(dateStart = start, dateEnd = end, duration = end - start).toEpgContent().state

        assertEquals(EpgContent.State.Past, state(now - 7200, now - 3600))
        assertEquals(EpgContent.State.Now, state(now - 3600, now + 3600))
        assertEquals(EpgContent.State.Future, state(now + 3600, now + 7200))
    }

    @Test
    fun liveShowsTheChannelAndTheServersScheduleWithOneProgramOnNow() {
        val live = GlobalContext.get().get<LiveScreenViewModel>()
        val scope = CoroutineScope(Dispatchers.IO)
        runBlocking { live.loadLiveChannels(scope) }
        live.loadEPG(scope)
        waitFor(10_000) { with(live.uiLiveState.value) { liveContents.isNotEmpty() && !epgIsLoading } }
        // The polling loops stop with the screen's scope.
        scope.cancel()

        with(live.uiLiveState.value) {
            assertEquals("Sydaro TV ao vivo", liveContents.first().title)
            assertEquals(1, epg.count { it.state == EpgContent.State.Now })
        }
    }

    @Test
    fun theFavoriteButtonAddsTheMovieOnTheServerAndRemovesItAgain() = runBlocking {
        users.login("ana@sydaro.test", "senha123")
        val details = GlobalContext.get().get<DetailsScreenViewModel>()
        details.loadContentDetails(Channel(pid = "CHA_FILMES"), Movie(pid = "MOV_FILME_3"))
        val server = GlobalContext.get().get<UserRemoteDataSource>()
        assertFalse(details.uiState.value.isMovieFavorite)

        details.updateFavorite("episode")
        assertTrue(details.uiState.value.isMovieFavorite)
        assertTrue("MOV_FILME_3" in server.getFavorites("episode"))

        details.updateFavorite("episode")
        assertFalse(details.uiState.value.isMovieFavorite)
        assertFalse("MOV_FILME_3" in server.getFavorites("episode"))
    }

    @Test
    fun anotherMovieOpenedFromTheDetailsIsLoadedInPlaceOfTheFirst() = runBlocking {
        users.login("ana@sydaro.test", "senha123")
        val details = GlobalContext.get().get<DetailsScreenViewModel>()
        fun open(pid: String) = MovieDetailsDestination.Args(Channel(pid = "CHA_FILMES"), Movie(pid = pid), MainNavigation.DetailsScreenType.WithPlayer)

        details.loadContentDetailsIfInitial(open("MOV_FILME_1"))
        details.loadContentDetailsIfInitial(open("MOV_FILME_3"))
        assertEquals("Rota do Sol", details.currentStateContent.title)
    }

    @Test
    fun theGateSendsLoggedOutUsersToLoginThoseWithoutRightsToTheDialogAndTheRestOn() {
        // The app's navigation as Koin hands it to MainActivity, on a host that notes each destination.
        val opened = mutableListOf<String>()
        val navigation = GlobalContext.get().get<MainNavigation>()
        navigation.init(object : MainNavigation.Navigate {
            override fun navigateToDestination(destination: NavigationDestination, isSingleTop: Boolean) {
                opened += destination.route
            }
            override fun navigateToDestinationWithArgs(args: NavigationDestination.Args, destination: NavigationDestination, isSingleTop: Boolean) {
                opened += destination.route
            }
            override fun navigateUp() = Unit
            override fun popBackStack() = Unit
            override fun currentBackQueueSize() = 0
        })
        var ran = 0

        navigation.verifyUserValidations(true) { ran++ }
        assertEquals(listOf("login"), opened)

        runBlocking { users.login("ana@sydaro.test", "senha123") }
        navigation.verifyUserValidations(false) { ran++ }
        assertEquals(listOf("login", "dialog_restricted_content"), opened)

        navigation.verifyUserValidations(true) { ran++ }
        assertEquals(2, opened.size)
        assertEquals(1, ran)
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
