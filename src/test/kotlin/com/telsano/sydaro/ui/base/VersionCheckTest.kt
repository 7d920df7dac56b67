package com.telsano.sydaro.ui.base

import android.view.View
import com.telsano.sydaro.AppStart
import com.telsano.sydaro.R
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.pushnotification.NotificationDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * The start's version check: 200 opens no dialog, 301 the update dialog with its store button,
 * another code the dialog without it; cancelling the dialog finishes the activity.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class VersionCheckTest(private val status: Int, private val storeButton: Int?) {

    @After
    fun tearDown() {
        stopKoin()
        StubBackend.server.setVersionStatus(null)
    }

    @Test
    fun theVersionCodeDecidesTheDialog() {
        StubBackend.server.setVersionStatus(status)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<NotificationDialog>().singleOrNull() }
        AppStart.waitFor(20_000) { dialog() != null || activity.viewModel.uiBaseAppState.value.isAppPrepared }
        if (storeButton == null) {
            assertTrue(activity.viewModel.uiBaseAppState.value.isAppPrepared)
            return assertNull(dialog())
        }

        // The window on screen: NotificationDialog's AlertDialog inside its CustomAlertDialog.
        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        assertEquals(storeButton, shown.findViewById<View>(R.id.notification_dismiss_button).visibility)
        shown.cancel()
        AppStart.waitFor(1_000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "Status {0}")
        fun codes() = listOf(arrayOf<Any?>(200, null), arrayOf<Any?>(301, View.VISIBLE), arrayOf<Any?>(500, View.GONE))

        @JvmStatic
        @BeforeClass
        fun startBackend() = StubBackend.start()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StubBackend.stop()
    }
}
