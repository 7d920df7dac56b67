package com.telsano.sydaro.login

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.allViews
import com.telsano.sydaro.R
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.base.component.UserBirthdateRegisterComponent
import com.telsano.sydaro.base.component.UserEmailRegisterComponent
import com.telsano.sydaro.base.component.UserPasswordRegisterComponent
import com.telsano.sydaro.data.UserCredentials
import com.telsano.sydaro.data.User
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.data.source.remote.PasswordChange
import com.telsano.sydaro.domain.exception.DataSourceException
import com.telsano.sydaro.util.doUserLogout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.signin.SignInStandIn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.telsano.sydaro.AppStart.Companion.screenTags
import com.telsano.sydaro.AppStart.Companion.screenTexts
import com.telsano.sydaro.AppStart.Companion.waitFor

/** Accounts as the app joins them (Koin, MainActivity, the login screens), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @After
    fun tearDown() = stopKoin()

    private val users get() = GlobalContext.get().get<UserRepository>()

    private fun ViewGroup.type(text: String) = allViews.filterIsInstance<EditText>().first().setText(text)

    @Test
    fun theRegisterFormKeepsOnlyBirthDatesFrom15To89YearsAgoValidEmailsAndFourCharacterPasswords() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Sydaro)
        val form = GlobalContext.get().get<LoginViewModel>()
        val birthdate = UserBirthdateRegisterComponent(context, null).apply { bindViewModel(form) }
        val email = UserEmailRegisterComponent(context, null).apply { bindViewModel(form) }
        val password = UserPasswordRegisterComponent(context, null).apply { bindViewModel(form) }
        val ddMMyyyy = SimpleDateFormat("ddMMyyyy", Locale.US)
        fun born(yearsAgo: Int, plusDays: Int): String? {
            val day = Calendar.getInstance().apply { add(Calendar.YEAR, -yearsAgo); add(Calendar.DAY_OF_MONTH, plusDays) }
            birthdate.type(ddMMyyyy.format(day.time))
            return form.userBirthdate
        }

        assertNotNull(born(15, 0))
        assertNull(born(15, 1))
        assertNotNull(born(89, 1))
        assertNull(born(89, -1))
        birthdate.type("31022000")
        assertNull(form.userBirthdate)

        for (valid in listOf("ana@sydaro.test", " ana.b+x@sydaro-tv.com.br ")) {
            email.type(valid)
            assertEquals(valid.trim(), form.userEmail)
        }
        for (invalid in listOf("ana@", "ana sydaro@x.com", "ana@-sydaro.test", "@sydaro.test")) {
            email.type(invalid)
            assertNull(invalid, form.userEmail)
        }

        password.type("abc")
        assertNull(form.userPassword)
        password.type("abcd")
        assertEquals("abcd", form.userPassword)
    }

    @Test
    fun changePasswordNeedsFourCharactersAndAMatchingRepeatBeforeItAsksTheServer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { users.registerUser(User(name = "Carla Souza", email = "carla@sydaro.test", password = "senha123")) }
        val screen = ChangePasswordFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        fun submit(current: String, new: String, repeat: String): String? {
            screen.binding.passwordEdittextview.setText(current)
            screen.binding.newPasswordEdittextview.setText(new)
            screen.binding.repeatNewPasswordEdittextview.setText(repeat)
            ShadowToast.reset()
            screen.binding.passwordResetButton.performClick()
            return ShadowToast.getTextOfLatestToast()
        }

        assertEquals(activity.getString(R.string.password_change_invalid_length, "Nova senha"), submit("senha123", "abc", "abc"))
        assertEquals(activity.getString(R.string.password_change_confirmation_error), submit("senha123", "abcd", "abce"))
        assertNull(submit("senha123", "abcd", "abcd"))
        // The change went through: the new password logs in.
        waitFor(10_000) { runCatching { runBlocking { users.login("carla@sydaro.test", "abcd") } }.isSuccess }
        runBlocking { users.login("carla@sydaro.test", "abcd") }
    }

    @Test
    fun theServersErrorCodesBecomeTheScreensMessages() = runBlocking {
        fun failure(call: suspend () -> Any): DataSourceException =
            runBlocking { runCatching { call() }.exceptionOrNull() as DataSourceException }

        assertEquals("Usuário não encontrado", failure { users.login("nobody@sydaro.test", "x1234") }.message)
        val wrong = failure { users.login("ana@sydaro.test", "errada1") }
        assertEquals("Usuário ou senha incorretos" to 1003, wrong.message to wrong.code)
        assertEquals("Usuário já existe", failure {
            users.registerUser(User(name = "Ana Dois", email = "ana@sydaro.test", password = "senha123"))
        }.message)

        users.login("ana@sydaro.test", "senha123")
        assertEquals("ERROR_PASSWORD_INVALID_USER_DATA", failure { users.passwordChange(PasswordChange("errada1", "nova1234")) }.message)
        assertEquals("ERROR_PASSWORD_CANNOT_BE_SAME", failure { users.passwordChange(PasswordChange("senha123", "senha123")) }.message)
    }

    @Test
    fun anExpiredTokenLogsOutOnlyWhenItsRenewalIsRefused() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val (user, credentials) = runBlocking { users.login("ana@sydaro.test", "senha123") }
        val expired = System.currentTimeMillis() / 1000 - 60

        users.setLoggedUser(Pair(user, UserCredentials(credentials.accessToken, expired)))
        runBlocking { users.myAccount() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(users.getLoggedUser())

        // A token the server never issued: its renewal is refused.
        users.setLoggedUser(Pair(user, UserCredentials("not-issued", expired)))
        runCatching { runBlocking { users.myAccount() } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(users.getLoggedUser())
    }

    @Test
    fun facebookAndGoogleSignInGoThroughTheStandIns() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(30_000) { "BrowserScreen" in screenTags(activity.window.decorView) }
        fun signInWith(button: Int): String? {
            activity.navigation.navigateToLogin()
            waitFor(10_000) { activity.findViewById<View>(button)?.isShown == true }
            assertNotNull(activity.navigateController.navigate.navController.currentDestination?.route + screenTexts(activity.window.decorView), activity.findViewById<View>(button))
            activity.findViewById<View>(button).performClick()
            val started = shadowOf(activity).nextStartedActivityForResult.intent
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, SignInStandIn.answer(started))
            waitFor(10_000) { users.getLoggedUser() != null }
            // The app goes on from the login (the screen closes, the session's start-up calls).
            waitFor(3_000) { false }
            return users.getLoggedUser()?.first?.email
        }

        assertEquals("ana@sydaro.test", signInWith(R.id.facebook_login))
        activity.doUserLogout(users)
        assertEquals("bruno@sydaro.test", signInWith(R.id.google_login))
    }

    @Test
    fun completingTheProfileAfterASocialSignInFromTheAvatarOpensTheProfileWithTheSuccessSnackbar() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.navigateController.navigate.navController
        waitFor(30_000) { "BrowserScreen" in screenTags(activity.window.decorView) }
        activity.navigation.navigateToUserProfile()
        waitFor(10_000) { activity.findViewById<View>(R.id.google_login)?.isShown == true }
        activity.findViewById<View>(R.id.google_login).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, SignInStandIn.answer(started))
        // bruno's profile lacks a birth date: the update screen opens in register mode.
        waitFor(10_000) { activity.findViewById<View>(R.id.birthdate_component)?.isShown == true }
        activity.findViewById<ViewGroup>(R.id.birthdate_component).type("10101990")
        activity.findViewById<View>(R.id.login_button).performClick()

        waitFor(10_000) { activity.getString(R.string.SnackbarSuccess) in screenTexts(activity.window.decorView) }
        assertEquals(activity.getString(R.string.SnackbarSuccess) + " on " + navController.currentDestination?.route,
            true, activity.getString(R.string.SnackbarSuccess) in screenTexts(activity.window.decorView))
        // The login's follow-up opened the profile, and the finished update screen left the back stack.
        assertEquals("usuario/{path}", navController.currentDestination?.route)
        assertEquals(listOf("home?path={path}", "usuario/{path}"), navController.currentBackStack.value.mapNotNull { it.destination.route })
        activity.finish()
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
