package com.telsano.sydaro.search

import androidx.core.view.isVisible
import com.telsano.sydaro.AppStart
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.search.pages.SearchDetailFragment
import com.telsano.sydaro.search.SearchViewModel.OrderByFilterOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The search screen as the app opens it (MainActivity, the top bar's search route) against the
 * stand-in backend's catalogue: "café" is a podcast (audio program) and three of its episodes,
 * "farol" one movie, "fm" one radio.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SearchTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFiveResultSetsOpenOneTypeAllOrEmpty() {
        val viewModel = SearchViewModel()
        fun search(query: String): SearchViewState? {
            viewModel.currentViewState.value = SearchViewState.SUGGESTION
            viewModel.doSearch(query)
            AppStart.waitFor(10_000) { viewModel.currentViewState.value != SearchViewState.SUGGESTION }
            return viewModel.currentViewState.value
        }
        assertEquals(SearchViewState.ALL, search("café"))
        assertEquals(SearchViewState.VOD, search("farol"))
        assertEquals(SearchViewState.RADIO, search("fm"))
        assertEquals(SearchViewState.EMPTY, search("xyzzy"))
        assertEquals("xyzzy", viewModel.lastQuery)
    }

    @Test
    fun typingOffersThreeMatchesAndASearchShowsItsTypeButtons() {
        val (activity, search) = openSearch()
        with(search.binding) {
            // Typed a letter at a time: below the threshold the dropdown is set up, from it on the
            // server's matches fill it.
            searchView.setQuery("ca", false)
            searchView.setQuery("café", false)
            AppStart.waitFor(10_000) { (searchView.suggestionsAdapter?.count ?: 0) > 0 }
            assertEquals(3, searchView.suggestionsAdapter.count)
            // Text the server matches with nothing empties the dropdown.
            searchView.setQuery("zzzz", false)
            AppStart.waitFor(10_000) { searchView.suggestionsAdapter.count == 0 }
            assertEquals(0, searchView.suggestionsAdapter.count)

            searchView.setQuery("café", true)
            AppStart.waitFor(10_000) { "sobre" in resultText.text }
            assertEquals("4 resultados sobre \"café\":", resultText.text.toString())
            assertTrue(allButton.isVisible)
            assertTrue(podcastsButton.isVisible)
            assertFalse(videosButton.isVisible || programsButton.isVisible || radiosButton.isVisible)

            podcastsButton.performClick()
            AppStart.waitFor(5_000) { resultText.text.startsWith("3 ") }
            assertEquals("3 resultados sobre \"café\":", resultText.text.toString())
            assertEquals(1, filterViewPager.currentItem)
        }
        activity.finish()
    }

    @Test
    fun aSecondTapOnTheActiveOrderClearsIt() {
        val (activity, search) = openSearch()
        val viewModel = search.mViewModel
        search.binding.searchView.setQuery("café", true)
        AppStart.waitFor(10_000) { viewModel.currentViewState.value == SearchViewState.ALL }
        search.binding.orderButton.performClick()
        AppStart.waitFor(10_000) { activity.fragment<FilterFragment>() != null }
        val popular = activity.fragment<FilterFragment>()!!.binding.mostPopularButton
        val episodes = { viewModel.filteredPodcasts.value!!.map { it.pid } }

        popular.performClick()
        AppStart.waitFor(10_000) { episodes().first() == "SNG_CAFE_EP2" }
        assertEquals(OrderByFilterOption.MOSTVIEW, viewModel.orderBy)
        assertEquals(listOf("SNG_CAFE_EP2", "SNG_CAFE_EP1", "SNG_CAFE_DROP1"), episodes())

        popular.performClick()
        AppStart.waitFor(10_000) { episodes().first() == "SNG_CAFE_EP1" }
        assertEquals(OrderByFilterOption.NONE, viewModel.orderBy)
        assertFalse(popular.isSelected)
        assertEquals(listOf("SNG_CAFE_EP1", "SNG_CAFE_EP2", "SNG_CAFE_DROP1"), episodes())
        activity.finish()
    }

    @Test
    fun aRadioResultPlaysWithItsMedia() {
        val (activity, search) = openSearch()
        val control = GlobalContext.get().get<PlaybackControl<*>>()
        search.binding.searchView.setQuery("sydaro", true)
        val page = { search.childFragmentManager.fragments.filterIsInstance<SearchDetailFragment>().firstOrNull() }
        AppStart.waitFor(10_000) { page() != null && search.mViewModel.filteredRadio.value != null }
        // The result itself carries no media: the page fetches it before handing it to the player.
        val song = search.mViewModel.filteredRadio.value!!.filterIsInstance<Song>().first()
        assertTrue(song.media.source.isEmpty())
        page()!!.openRadio(song)
        AppStart.waitFor(10_000) { control.currentContent?.pid == song.pid }
        assertTrue(control.currentContent!!.media.source.endsWith(".mp3"))
        activity.finish()
    }

    private inline fun <reified T> MainActivity.fragment(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun openSearch(): Pair<MainActivity, SearchFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppStart.waitFor(30_000) { "BrowserScreen" in AppStart.screenTags(activity.window.decorView) }
        activity.navigation.navigateToSearch()
        AppStart.waitFor(10_000) { activity.fragment<SearchFragment>()?.view != null }
        return activity to activity.fragment<SearchFragment>()!!
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
