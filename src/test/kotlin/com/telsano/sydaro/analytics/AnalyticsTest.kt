package com.telsano.sydaro.analytics

import com.telsano.sydaro.AnalyticsSeen
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The audience events and screens as the app's AnalyticsManager hands them to GA and Firebase. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnalyticsSeen::class])
class AnalyticsTest {

    @After
    fun tearDown() = stopKoin()

    private val analytics get() = GlobalContext.get().get<AnalyticsManager>()

    private fun firebaseSince(from: AnalyticsSeen.Mark) = AnalyticsSeen.firebase.drop(from.events)

    /** Sends the home's audience event; gives its GA hit's user dimensions (9-13) and the user properties it set. */
    private fun seeHome(): Pair<List<String?>, List<String>> {
        val from = AnalyticsSeen.mark()
        analytics.audienceOnSeeHome("CHA_INICIO", "Início")
        val hit = AnalyticsSeen.gaHits().drop(from.hits).single()
        assertEquals("sydaro-audience", hit["&ec"])
        assertEquals(15, hit.keys.count { it.startsWith("&cd") })
        return (9..13).map { hit["&cd$it"] } to firebaseSince(from).filter { it.startsWith("user property") }.sorted()
    }

    @Test
    fun anEventCarriesTheLoggedUsersDimensionsAndUserPropertiesAreSentOnlyWhenTheyChange() {
        val anonymous = listOf("Android", "anonymous", " ", " ", " ")
        assertEquals(anonymous, seeHome().first)
        assertEquals(anonymous to emptyList<String>(), seeHome())

        runBlocking { GlobalContext.get().get<UserRepository>().login("ana@sydaro.test", "senha123") }
        val ana = listOf("Android", "authenticated", "F", "35-44", "São Paulo")
        assertEquals(ana to listOf(
            "user property up_user_age_range=35-44",
            "user property up_user_device_type=Android",
            "user property up_user_genre=F",
            "user property up_user_last_location=São Paulo",
            "user property up_user_type=authenticated",
        ), seeHome())
        assertEquals(ana to emptyList<String>(), seeHome())

        GlobalContext.get().get<UserRepository>().setLoggedUser(null)
        assertEquals(5, seeHome().also { assertEquals(anonymous, it.first) }.second.size)
    }

    @Test
    fun screenNamesAreLowercasedWithSpacesAndSlashesAsUnderscoresSymbolsDroppedAndCutAt40() {
        var from = AnalyticsSeen.mark()
        analytics.firebaseScreen("Minha Conta/Editar (2)!")
        assertEquals(listOf("event screen_view {screen_name=minha_conta_editar_2}"), firebaseSince(from))

        from = AnalyticsSeen.mark()
        analytics.firebaseScreen("Programa " + "x".repeat(50), parentPid = "CHA_INICIO", childTitle = "?!")
        val name = "programa_" + "x".repeat(31)
        assertEquals(listOf(
            "event screen_view {screen_name=$name}",
            "event sydaro_child_extra {screen_name=$name, sydaro_parent_pid=cha_inicio}",
        ), firebaseSince(from))

        from = AnalyticsSeen.mark()
        analytics.firebaseScreen("?!", parentPid = "CHA_INICIO")
        assertEquals(emptyList<String>(), firebaseSince(from))
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
