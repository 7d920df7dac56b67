package com.telsano.sydaro.data

import android.location.Location
import android.os.Looper
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.data.source.ContentRepository
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.exception.GeoAvailabilityException
import com.telsano.sydaro.domain.repository.UserLocationRepository
import com.telsano.sydaro.domain.usecase.PrepareAppUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import com.telsano.sydaro.domain.Backend
import com.telsano.sydaro.domain.model.BrowseChannelPage
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.usecase.GetHomeChannelCarouselsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import com.telsano.sydaro.StubBackend

/**
 * The data layer as the app's start joins it (MyApplication's Koin modules), against the stand-in
 * backend on a loopback port.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @After
    fun tearDown() {
        stopKoin()
        System.setProperty(Backend.PROPERTY, StubBackend.server.baseUrl())
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun homePage() = BrowseChannelPage(Channel(pid = "CHA_INICIO"))

    @Test
    fun homeCarouselsComeFourABatchWithTheirLayouts() = runBlocking {
        val carousels = koin<GetHomeChannelCarouselsUseCase>()
        val page = homePage()
        val state = { page.uiPageState.value }

        // The home tab has 11 carousels: each call loads the next 4 (a carousel the user may not
        // see, such as "continue watching" without a login, is dropped from the batch).
        carousels(page, force = true, hasSubscriptions = false, paginate = false)
        assertEquals(7, state().unloadedChildren!!.size)
        assertEquals(BrowseChannelPage.PaginationState.Idle, state().paginationState.value)
        val first = state().children.value.size
        assertTrue(first in 1..4)

        carousels(page, force = false, hasSubscriptions = false, paginate = true)
        assertEquals(3, state().unloadedChildren!!.size)
        carousels(page, force = false, hasSubscriptions = false, paginate = true)
        assertEquals(0, state().unloadedChildren!!.size)
        assertEquals(BrowseChannelPage.PaginationState.End, state().paginationState.value)
        assertTrue(state().children.value.size in first + 1..11)

        val layouts = state().children.value.associate { it.pid to it.channelLayout }
        assertEquals(ChannelLayout.LANDSCAPE, layouts["CHA_ULTIMOS_EPISODIOS"])
        assertEquals(ChannelLayout.ADVERTISING, layouts["CHA_PUBLICIDADE"])
        assertEquals(ChannelLayout.V2_CARDS_HOME_TOP10, layouts["CHA_TOP10"])
    }

    @Test
    fun anExpiredTokenIsRenewedBeforeTheNextRequest() = runBlocking {
        val users = koin<UserRepository>()
        val (user, credentials) = users.login("ana@sydaro.test", "senha123")
        val now = System.currentTimeMillis() / 1000
        users.setLoggedUser(Pair(user, UserCredentials(credentials.accessToken, now - 60)))

        assertEquals("ana@sydaro.test", users.myAccount().email)

        val renewed = users.getLoggedUser()!!.second
        assertNotEquals(credentials.accessToken, renewed.accessToken)
        assertTrue(renewed.expirationInSec > now)
    }

    @Test
    fun geoLockedContentOpensOnlyInsideItsArea() = runBlocking {
        val location = koin<UserLocationRepository>()
        val contents = koin<ContentRepository>()
        val at = { lat: Double, lon: Double -> Location("test").apply { latitude = lat; longitude = lon } }

        // Sydaro AM is allowed within 150 km of São Paulo; Rio de Janeiro is about 360 km away.
        location.loadUserLocation { at(-22.9068, -43.1729) }
        assertTrue(runCatching { contents.getContent("CHA_RADIO_AM", true) }.exceptionOrNull() is GeoAvailabilityException)
        location.loadUserLocation { at(-23.6, -46.7) }
        assertEquals("Sydaro AM", contents.getContent("CHA_RADIO_AM", true).title)
    }

    @Test
    fun aSessionTheServerRefusesWithCode1003LogsTheUserOut() = runBlocking {
        val users = koin<UserRepository>()
        val prepareApp = koin<PrepareAppUseCase>()
        val (user, credentials) = users.login("ana@sydaro.test", "senha123")
        assertFalse(prepareApp("1.0", withCache = false).shouldLogout)

        // A token the server never issued, not yet expired, so the app sends it without renewing.
        users.setLoggedUser(Pair(user, UserCredentials(credentials.accessToken + "x", credentials.expirationInSec)))
        val result = prepareApp("1.0", withCache = false)

        assertTrue(result.shouldLogout)
        assertNull(result.liveChannel)

        // Once the server accepts the session again, the user is no longer logged out.
        users.setLoggedUser(Pair(user, credentials))
        assertFalse(prepareApp("1.0", withCache = false).shouldLogout)
    }

    @Test
    fun afterALogoutTheNextUserGetsOnlyTheirOwnFavorites() = runBlocking {
        val users = koin<UserRepository>()
        users.login("ana@sydaro.test", "senha123")
        assertTrue(users.isFavorite("CHA_PROG_JORNAL", "program"))

        users.setLoggedUser(null)
        users.login("bruno@sydaro.test", "bruno456")
        assertFalse(users.isFavorite("CHA_PROG_JORNAL", "program"))
    }

    @Test
    fun aChannelListsItsOtherMoviesAfterTheLiveOnes() = runBlocking {
        val channel = koin<ContentRepository>().getChannel("CHA_HOME", false)
        assertEquals(listOf("MOV_LIV_TV", "MOV_FILME_1", "MOV_FILME_3"), channel.movies.map { it.pid })
    }

    @Test
    fun withTheServerDownASongLoadEndsInItsErrorCallback() {
        val viewModel = koin<MainViewModel>()
        StubBackend.server.stop()
        var outcome: String? = null
        try {
            // loadSong hands its result to the main thread, so the main looper runs while it works.
            val job = GlobalScope.launch(Dispatchers.IO) {
                viewModel.loadSong("SNG_LIV_RADIO_AM", onError = { outcome = "error" }, onSuccess = { outcome = "song" })
            }
            while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            StubBackend.start()
        }
        assertEquals("error", outcome)
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
