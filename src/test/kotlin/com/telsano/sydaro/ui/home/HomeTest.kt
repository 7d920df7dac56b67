package com.telsano.sydaro.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.telsano.sydaro.AppStart
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.BrowseChannelPage
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.navigation.destination.HomeDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.util.onViewModelScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home tab as MainActivity shows it against the stand-in backend: the home channel's pages,
 * the row each carousel layout draws, the paging to the last carousel and the retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeTest {

    @After
    fun tearDown() = stopKoin()

    private fun texts(root: View) = AppStart.screenTexts(root)

    /** Every Compose semantics node under [view], unmerged. */
    private fun nodes(view: View): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) { found += n; n.children.forEach(::node) }
        fun walk(v: View) {
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(view)
        return found
    }

    @Test
    fun theHomeTabShowsTheHomeChannelsPagesAndTheFirstPagesRows() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        AppStart.waitFor(30_000) { "Destaques" in texts(root) }

        // CHA_HOME links Início and Esportes (the bar's own pages are left off); Início comes first.
        val texts = texts(root)
        assertTrue("tabs: $texts", "Esportes" in texts)
        assertTrue("rows: $texts", "Destaques" in texts && "Top 10 da semana" in texts)
        // A row's own page (the tournament row draws one) is no tab.
        val viewModel = activity.getViewModel<MainViewModel>()
        viewModel.getBrowseChannelPage("CHA_TOP10")
        assertEquals(listOf("CHA_INICIO", "CHA_ESPORTES"), viewModel.uiHomeState.value.pages.map { it.channel.pid })
    }

    @Test
    fun eachLayoutDrawsTheRelationItsRowShows() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val channelRows = listOf(ChannelLayout.PORTRAIT, ChannelLayout.AVATAR, ChannelLayout.V2_CARDS_HOME_TOP10)
        val movieRows = listOf(ChannelLayout.LANDSCAPE, ChannelLayout.V2_CARDS_HOME_EVENTOS, ChannelLayout.V2_CARDS_HOME_DESTAQUES)
        (channelRows + movieRows).forEach { layout ->
            val row = Channel(
                channelLayout = layout, pid = "CHA_$layout", title = "row $layout",
                children = listOf(Movie(pid = "MOV_C", title = "kid", formattedDuration = "1:11")),
                movies = listOf(Movie(pid = "MOV_M", title = "film", formattedDuration = "2:22")),
            )
            activity.setContent {
                val item = ChannelScreenListItem(listOf(row), null, WindowWidthSize())
                LazyColumn { items(1) { item.Content(this, it) } }
            }
            AppStart.waitFor(1_000) { false }
            val drawn = texts(activity.window.decorView).joinToString(" | ")
            val (shown, hidden) = if (layout in channelRows) listOf("kid", "1:11") to listOf("film", "2:22") else listOf("film", "2:22") to listOf("kid", "1:11")
            assertTrue("$layout draws its row: $drawn", shown.any { it in drawn })
            assertFalse("$layout draws the other relation: $drawn", hidden.any { it in drawn })
        }
    }

    @Test
    fun scrolledToItsEndTheHomeTabLoadsEveryRowAndThenStops() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        AppStart.waitFor(30_000) { "Destaques" in texts(root) }
        val list = { nodes(root).first { it.config.getOrNull(SemanticsProperties.TestTag) == "ChannelScreenList - Pid: CHA_INICIO" } }

        // Colunistas is Início's last carousel.
        repeat(10) {
            list().config[SemanticsActions.ScrollBy].action!!(0f, 10_000f)
            AppStart.waitFor(1_000) { "Colunistas" in texts(root) }
        }
        val page = activity.getViewModel<MainViewModel>().getBrowseChannelPage("CHA_INICIO").uiPageState.value
        assertTrue("last row: ${texts(root)}", "Colunistas" in texts(root))
        // 11 carousels, less "continue watching", which needs a login.
        assertEquals(10, page.children.value.size)
        assertEquals(BrowseChannelPage.PaginationState.End, page.paginationState.value)
        assertFalse("HomeLoading" in AppStart.screenTags(root))
    }

    @Test
    fun withTheServerDownTheHomeTabOffersARetryThatLoadsItOnceTheServerIsBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = GlobalContext.get().get<MainViewModel>()
        val root = activity.window.decorView
        val port = StubBackend.server.port()
        StubBackend.server.stop()
        try {
            activity.setContent {
                BrowserScreen(HomeDestination.Args(null), { force, pid -> viewModel.onViewModelScope { getChannel(pid, force) } },
                    viewModel, WindowWidthSize(), Modifier)
            }
            AppStart.waitFor(10_000) { "Tentar novamente" in texts(root) }
            assertTrue("error layer: ${texts(root)}", "Tentar novamente" in texts(root))
        } finally {
            StubBackend.restart(port)
        }
        val retry = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Tentar novamente" } == true }
        generateSequence(retry) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        AppStart.waitFor(10_000) { "Esportes" in texts(root) }
        assertTrue("after the retry: ${texts(root)}", "Esportes" in texts(root))
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
