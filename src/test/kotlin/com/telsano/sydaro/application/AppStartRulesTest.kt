package com.telsano.sydaro.application

import android.app.NotificationManager
import android.content.Context
import android.preference.PreferenceManager
import app.lambda.SwitchLambda
import com.telsano.sydaro.domain.navigation.MainNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** What MyApplication.onCreate leaves behind, as Robolectric starts the app. */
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
    fun aSecondKoinLoggerIsRefused() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val started = GlobalContext.getKoinApplicationOrNull()!!
        assertThrows(IllegalStateException::class.java) { SwitchLambda(app, 3).invoke(started) }
    }
}
