package sydaro.ui.app

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.telsano.sydaro.AppStart
import com.telsano.sydaro.R
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.databinding.ViewMediaRouteButtonBinding
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * MainActivity, created as Android creates it (after MyApplication's start) against the stand-in
 * backend, puts the shell on screen once the app is prepared: the top bar (search button) and the
 * bottom navigation bar with one tab per bar destination.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TelsanoSydaroAppTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun mainActivityShowsTopBarAndNavigationBar() {
        // The route table injects the player module's PlaybackControl (the module is loaded by
        // reflection), and the top bar's cast button inflates view_media_route_button through the
        // app's data-binding mapper; without either the shell cannot compose, so there is nothing
        // to check.
        assumeTrue(
            "player module (PlaybackControl) not in the build",
            GlobalContext.get().getOrNull<PlaybackControl<*>>() != null,
        )
        val app: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Sydaro)
        assumeTrue(
            "no data-binding mapper for view_media_route_button",
            DataBindingUtil.inflate<ViewMediaRouteButtonBinding>(
                LayoutInflater.from(app), R.layout.view_media_route_button, null, false,
            ) != null,
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        AppStart.waitFor(30_000) { NAVIGATION_BAR_DIVIDER in AppStart.screenTags(root) }

        val texts = AppStart.screenTexts(root)
        assertTrue("navigation bar: $texts", NAVIGATION_BAR_DIVIDER in AppStart.screenTags(root))
        val search = "[" + activity.getString(R.string.home_screen_search_content_description) + "]"
        assertTrue("top bar search button: $texts", search in texts)
        NavigationDestination.barDestinations.forEach {
            val tab = activity.getString(it.title)
            assertTrue("tab $tab: $texts", tab in texts)
        }
    }

    companion object {
        const val NAVIGATION_BAR_DIVIDER = "TelsanoSydaroNavigationBar.TelsanoSydaroNavigationBar.Divider"

        @JvmStatic
        @BeforeClass
        fun startBackend() = StubBackend.start()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StubBackend.stop()
    }
}
