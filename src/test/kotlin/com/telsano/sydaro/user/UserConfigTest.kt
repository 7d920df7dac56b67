package com.telsano.sydaro.user

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.telsano.sydaro.AppStart.Companion.screenTags
import com.telsano.sydaro.AppStart.Companion.screenTexts
import com.telsano.sydaro.AppStart.Companion.waitFor
import com.telsano.sydaro.R
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.data.source.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.AppPreferences

/** The settings screen as the profile's gear opens it (the user-config route), logged in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserConfigTest {

    @After
    fun tearDown() = stopKoin()

    private val users get() = GlobalContext.get().get<UserRepository>()

    private fun openSettings(email: String, password: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(30_000) { "BrowserScreen" in screenTags(activity.window.decorView) }
        runBlocking { users.login(email, password) }
        // As the profile's gear opens it: the profile stays under the settings.
        activity.navigation.navigateToUserProfile(goToConfig = true)
        waitFor(10_000) { activity.findViewById<View>(R.id.notification_button)?.isShown == true }
        return activity
    }

    @Test
    fun eachSwitchSetsItsOwnTopicAndGeneralOffTurnsTheOthersOffAndHidesThem() {
        val activity = openSettings("ana@sydaro.test", "senha123")
        val topics = mapOf(
            R.id.notification_urgent to "urgent_prod",
            R.id.notification_jornal_manha to "jornal_manha_prod",
            R.id.notification_pingos_is to "pingos_is_prod",
            R.id.notification_3_em_1 to "3_em_1_prod",
            R.id.notification_panico to "panico_prod",
            R.id.notification_morning_show to "morning_show_prod",
            R.id.notification_esporte_em_discussao to "esporte_em_discussao_prod",
            R.id.notification_parceiros to "parceiros_prod",
        )
        // The first start subscribed every topic; each switch shows that and turns its own topic off.
        for ((id, topic) in topics) {
            val switch = activity.findViewById<Switch>(id)
            assertTrue(topic, switch.isChecked)
            switch.performClick()
            val stored = AppPreferences.preferences.all.filter { it.key.endsWith("_prod") && it.value == false }.keys
            assertEquals(setOf(topic), stored)
            switch.performClick()
        }

        activity.findViewById<Switch>(R.id.notification_button).performClick()
        assertEquals(false, AppPreferences.preferences.getBoolean("geral_prod", true))
        for ((id, topic) in topics) {
            assertEquals(topic, false, activity.findViewById<Switch>(id).isChecked)
            assertEquals(topic, false, AppPreferences.preferences.getBoolean(topic, true))
        }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.notification_topics_layout).visibility)
    }

    @Test
    fun theEmailReminderShowsOnlyToAnUnconfirmedUserUntilItIsClosed() {
        val activity = openSettings("bruno@sydaro.test", "bruno456")
        fun reopen(): Int {
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor(2_000) { false }
            activity.navigation.navigateToUserConfig()
            waitFor(10_000) { activity.findViewById<View>(R.id.notification_button)?.isShown == true }
            return activity.findViewById<View>(R.id.confirm_email_reminder).visibility
        }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.confirm_email_reminder).visibility)
        activity.findViewById<View>(R.id.confirm_email_close_button).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.confirm_email_reminder).visibility)
        // Opened again, the screen keeps it closed.
        assertEquals(View.GONE, reopen())

        // A confirmed user never sees it, closed or not.
        AppPreferences.putBoolean("REMINDER_CLOSED", false)
        runBlocking { users.login("ana@sydaro.test", "senha123") }
        assertEquals(View.GONE, reopen())
    }

    @Test
    fun thePageRowsOpenTheirPageUnderTheirTitleAndLogoutEndsTheSession() {
        val activity = openSettings("ana@sydaro.test", "senha123")
        activity.findViewById<View>(R.id.terms_container).performClick()
        waitFor(5_000) { activity.findViewById<View>(R.id.faq_webview) != null }
        assertEquals("Termos de Uso", activity.findViewById<TextView>(R.id.content_detail_header).text.toString())
        val page = shadowOf(activity.findViewById<WebView>(R.id.faq_webview)).lastLoadedUrl
        assertEquals(StubBackend.server.baseUrl() + "ajuda/LNK_PAGE_TERMOS?hidemenu=true", page)

        activity.findViewById<View>(R.id.content_detail_back_button).performClick()
        waitFor(5_000) { activity.findViewById<View>(R.id.logout_button)?.isShown == true }
        activity.findViewById<View>(R.id.logout_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(users.getLoggedUser())
        // The profile under the settings has no user to show: the app goes back past it.
        waitFor(5_000) { "BrowserScreen" in screenTags(activity.window.decorView) }
        assertEquals(setOf("BrowserScreen"), screenTags(activity.window.decorView).filter { it.endsWith("Screen") }.toSet())
    }

    @Test
    fun theSubscriptionPageShowsThePlanItsPriceAndTheBillsOfAPayingUser() {
        StubBackend.server.setSubscription("ana@sydaro.test", 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(30_000) { "BrowserScreen" in screenTags(activity.window.decorView) }
        runBlocking { users.login("ana@sydaro.test", "senha123") }
        activity.navigation.navigateToUserSubscription()
        waitFor(10_000) { "Sydaro+ Mensal" in screenTexts(activity.window.decorView) }
        val page = screenTexts(activity.window.decorView)
        assertTrue(page.toString(), "19,90/mês" in page)
        activity.navigation.navigateToUserSubscriptionBillsHistory()
        waitFor(10_000) { screenTexts(activity.window.decorView).any { "Pendente" in it } }
        val bills = screenTexts(activity.window.decorView)
        assertTrue(bills.toString(), "R$ 19,90" in bills && "Pendente" in bills)
    }

    @Test
    fun theContactFormSendsOnlyWithBothChoicesAndABody() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(30_000) { "BrowserScreen" in screenTags(activity.window.decorView) }
        runBlocking { users.login("ana@sydaro.test", "senha123") }
        activity.navigation.navigateToUserContact()
        waitFor(10_000) { activity.findViewById<View>(R.id.contact_button)?.isShown == true }
        val send = activity.findViewById<View>(R.id.contact_button)
        val category = activity.findViewById<Spinner>(R.id.contact_category_spinner)
        val device = activity.findViewById<Spinner>(R.id.contact_devices_spinner)
        assertEquals(false, send.isEnabled)
        category.setSelection(1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(false, send.isEnabled)
        device.setSelection(1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, send.isEnabled)

        // An empty body is refused by the server: nothing is kept and the form stays.
        send.performClick()
        waitFor(3_000) { false }
        assertEquals(emptyList<String>(), StubBackend.server.contactMessages())
        activity.findViewById<EditText>(R.id.contact_body).setText("O áudio falha no rádio.")
        send.performClick()
        waitFor(5_000) { StubBackend.server.contactMessages().isNotEmpty() }
        val message = StubBackend.server.contactMessages().single()
        assertTrue(message, "\"RelatedDevice\":2" in message && "O áudio falha no rádio." in message && "ana@sydaro.test" in message)

        // The success dialog's button goes back to the screen the form was opened from.
        waitFor(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.alert_button).performClick()
        waitFor(2_000) { false }
        assertEquals("home?path={path}", activity.navigateController.navigate.navController.currentDestination?.route)
    }

    @Test
    fun eachHelpSearchLooksThroughAllTheQuestionsNotTheLastResult() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(30_000) { "BrowserScreen" in screenTags(activity.window.decorView) }
        activity.navigation.navigateToHelp()
        val texts = { screenTexts(activity.window.decorView) }
        waitFor(10_000) { "Como confirmo meu e-mail?" in texts() }
        val search = activity.findViewById<SearchView>(R.id.search_view)
        val questions = { texts().filter { it.startsWith("Como") } }
        search.setQuery("senha", true)
        waitFor(5_000) { questions() == listOf("Como troco minha senha?") }
        assertEquals(listOf("Como troco minha senha?"), questions())
        search.setQuery("e-mail", true)
        waitFor(5_000) { "Como confirmo meu e-mail?" in texts() }
        assertEquals(listOf("Como confirmo meu e-mail?"), questions())
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
