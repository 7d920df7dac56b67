package sydaro.ui.app

import com.telsano.sydaro.AppStart
import com.telsano.sydaro.R
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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
