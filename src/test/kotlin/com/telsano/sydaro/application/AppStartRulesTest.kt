package com.telsano.sydaro.application

import android.app.NotificationManager
import android.content.Context
import android.preference.PreferenceManager
import app.lambda.SwitchLambda
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.navigation.MainNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** What the app's start (MyApplication.onCreate, then MainActivity.onCreate) leaves behind. */
@RunWith(RobolectricTestRunner::class)
class AppStartRulesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStartSetsUpLocaleChannelPreferencesAndKoin() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertEquals(Locale("pt", "br"), Locale.getDefault())
        val channels = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(channels.getNotificationChannel(app.defaultChannelId))
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("REMINDER_CLOSED", true))
        // The Koin start (SwitchLambda kind 3) loaded the app's modules.
        assertNotNull(GlobalContext.get().get<MainNavigation>())
    }

    @Test
    fun mainActivityStartsAndKeepsThePushTopicsTheUserChanged() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putBoolean("panico_prod", false).commit()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertFalse(activity.isFinishing)
        assertFalse(prefs.getBoolean("panico_prod", true))
        assertTrue(prefs.getBoolean("geral_prod", false))
    }

    @Test
    fun aSecondKoinLoggerIsRefused() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val started = GlobalContext.getKoinApplicationOrNull()!!
        assertThrows(IllegalStateException::class.java) { SwitchLambda(app, 3).invoke(started) }
    }
}
