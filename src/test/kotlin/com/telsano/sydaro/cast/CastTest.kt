package com.telsano.sydaro.cast

import android.os.Looper
import com.google.android.gms.cast.framework.CastContext
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.cast.CastDeviceStandIn

/** Chromecast: MainActivity's session listener, CastController's messages and the receiver's state. */
@RunWith(RobolectricTestRunner::class)
class CastTest {

    @After
    fun tearDown() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()
    private val session get() = CastContext.getSharedInstance(app).sessionManager.currentCastSession

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** MainActivity with a session on the device and a movie sent to it. */
    private fun casting(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        CastDeviceStandIn.start(app)
        idle()
        assertTrue(activity.viewModel.uiAppState.value.isCastConnected)
        activity.castController.playContentCast(
            Movie(pid = "MOV_1", title = "Cidade de Vidro").copy(media = Media(pid = "MED_1", provider = Media.Provider.RUMBLE, externalId = "v4x1"))
        )
        idle()
        return activity
    }

    /** The messages sent on the app's namespace from the [from]th on, field by field (null for a JSON null). */
    private fun sent(from: Int) = session!!.sentMessages.drop(from).map { (namespace, text) ->
        assertEquals("urn:x-cast:com.sydaro.castdata", namespace)
        val json = JSONObject(text)
        json.keys().asSequence().associateWith { json.get(it).takeUnless { v -> v == JSONObject.NULL } }
    }

    private fun message(type: String, autoplay: Boolean? = null, pid: String? = null, provider: String? = null, value: String? = null) =
        mapOf("autoplay" to autoplay, "pid" to pid, "provider" to provider, "type" to type, "value" to value)

    @Test
    fun aMovieAndTheControlsSendTheirMessagesAndTheReceiversStateComesBack() {
        val activity = casting()
        val controller = activity.castController
        assertEquals(listOf(message("VIDEO", true, "MOV_1", "Rumble", "v4x1")), sent(0))
        assertTrue(activity.viewModel.uiAppState.value.isCastPlayerCollapsedVisible)

        controller.playOrPause()
        controller.fastForward()
        controller.rewind()
        controller.seekTo(90_000)
        idle()
        assertEquals(listOf(message("PLAY"), message("FORWARD"), message("REWIND"), message("SEEKTO", value = "90000")), sent(1))

        session!!.receive("urn:x-cast:com.sydaro.castdata", """{"value":"PLAYING","content":{"pid":"MOV_1","currentTime":30.5,"duration":120}}""")
        idle()
        val state = activity.viewModel.uiAppState.value.castContentState
        assertEquals(listOf(30L, 120L, true), listOf(state.currentTime, state.duration, state.isPlaying))
        // A malformed message changes nothing: the receiver still plays, so the button pauses.
        session!!.receive("urn:x-cast:com.sydaro.castdata", "PLAYING 31")
        idle()
        assertTrue(state === activity.viewModel.uiAppState.value.castContentState)
        controller.playOrPause()
        idle()
        assertEquals(listOf(message("PAUSE")), sent(5))
    }

    @Test
    fun endingTheSessionHidesTheCastPlayerAndLeavesPlaybackLocal() {
        val activity = casting()
        CastDeviceStandIn.end(app)
        idle()
        assertNull(session)
        val state = activity.viewModel.uiAppState.value
        assertFalse(state.isCastConnected)
        assertFalse(state.isCastPlayerCollapsedVisible || state.isCastPlayerExpandedVisible)
        assertEquals(0L, state.castContentState.duration)
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
