package com.telsano.sydaro.ui

import com.telsano.sydaro.AppStart.Companion.screenTags
import com.telsano.sydaro.AppStart.Companion.waitFor
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.data.model.ContentSource
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.data.source.remote.UserRemoteDataSource
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.EpgContent
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.ui.detail.details_screen.DetailsScreenViewModel
import com.telsano.sydaro.ui.detail.details_screen.updateFavorite
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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
    fun theGateSendsLoggedOutUsersToLoginThoseWithoutRightsToTheDialogAndTheRestOn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(30_000) { "BrowserScreen" in screenTags(activity.window.decorView) }
        val route = { activity.navigateController.navigate.navController.currentDestination?.route }
        var opened = 0

        activity.navigation.verifyUserValidations(true) { opened++ }
        assertEquals("login", route())
        activity.navigation.popBackStack()

        runBlocking { users.login("ana@sydaro.test", "senha123") }
        activity.navigation.verifyUserValidations(false) { opened++ }
        assertEquals("dialog_restricted_content", route())
        activity.navigation.popBackStack()

        activity.navigation.verifyUserValidations(true) { opened++ }
        assertEquals(1, opened)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StubBackend.start()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StubBackend.stop()
    }
}
