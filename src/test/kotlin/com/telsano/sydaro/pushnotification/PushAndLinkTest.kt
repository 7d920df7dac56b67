package com.telsano.sydaro.pushnotification

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDeepLinkRequest
import com.google.firebase.messaging.RemoteMessage
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.application.MyFirebaseMessagingService
import com.telsano.sydaro.application.OnClearFromRecentService
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.navigation.destination.ConfirmEmailResultDestination
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.domain.navigation.destination.RadiosDestination
import com.telsano.sydaro.domain.navigation.destination.UserProfileDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

/** Push messages (the FCM service and the topic switch) and the links they open. */
@RunWith(RobolectricTestRunner::class)
class PushAndLinkTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPushIsPostedOnDefaultOnlyWithTheGeneralTopicOnAndPermissionAndClearedWithTheTask() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Sydaro")
            putString("gcm.n.body", "Ao vivo agora")
            putString("deeplink", "id://streaming/radios")
        })

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppPreferences.setEnabled("geral_prod", false)
        service.onMessageReceived(message)
        assertEquals(0, posted.size())

        AppPreferences.setEnabled("geral_prod", true)
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(message)
        assertEquals(0, posted.size())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(message)
        val notification = posted.allNotifications.single()
        assertEquals("DEFAULT", notification.channelId)
        assertEquals("Sydaro", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(Uri.parse("id://streaming/radios"), shadowOf(notification.contentIntent).savedIntent.data)

        // MainActivity started the clear-on-swipe service: removing the task clears the notification.
        val clear = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == OnClearFromRecentService::class.java.name }
        Robolectric.buildService(OnClearFromRecentService::class.java, clear).create().startCommand(0, 1).get()
            .onTaskRemoved(Intent(app, MainActivity::class.java))
        assertEquals(0, posted.size())
    }

    @Test
    fun linksReachMainActivityAndMapToTheirRoutes() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val graph = activity.navigateController.navigate.navController.graph
        fun route(link: String): String? {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
            return graph.matchDeepLink(NavDeepLinkRequest(intent))?.destination?.route
        }
        // The confirmation link goes to its own route, not to the profile's usuario/{path}.
        assertEquals(ConfirmEmailResultDestination.route, route("https://www.streaming.example/usuario/confirmar?token=abc"))
        assertEquals(UserProfileDestination.route, route("id://streaming/usuario/favoritos"))
        assertEquals(MovieDetailsDestination.route, route("https://www.streaming.example/programa/PRG_1"))
        assertEquals(RadiosDestination.route, route("id://streaming/radios"))
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
