package com.telsano.sydaro.player

import android.os.Looper
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.player.navigation.PlayerNavigationImpl
import com.telsano.sydaro.player.playback.PlaybackControlImpl
import com.telsano.sydaro.player.playback.PlaybackServiceImpl
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's own Koin start (MyApplication, then MainActivity) loads the player module by reflection. */
@RunWith(RobolectricTestRunner::class)
class PlayerModuleTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun playbackControlAndPlayerNavigationComeFromThePlayerModule() {
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val control = KoinJavaComponent.get<PlaybackControl<*>>(PlaybackControl::class.java)
        assertTrue(control is PlaybackControlImpl)
        // One controller for the whole app.
        assertSame(control, KoinJavaComponent.get<PlaybackControl<*>>(PlaybackControl::class.java))
        assertTrue(KoinJavaComponent.get<PlayerNavigation>(PlayerNavigation::class.java) is PlayerNavigationImpl)
    }

    @Test
    fun askingForThePlaybackServiceStartsAndBindsIt() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val control = KoinJavaComponent.get<PlaybackControl<*>>(PlaybackControl::class.java)

        control.hasPlaybackService()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MyApplication.instance.playbackService is PlaybackServiceImpl)
        assertTrue(control.hasPlaybackService())
    }
}
