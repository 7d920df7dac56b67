package com.telsano.sydaro.player

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import com.google.android.youtube.player.YouTubeEmbedFragment
import com.telsano.sydaro.AppStart.Companion.waitFor
import com.telsano.sydaro.R
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.player.VideoPlayer
import com.telsano.sydaro.domain.model.player.VideoPlayer.Event.Error.Type
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.player.module.NamedExoPlayer
import com.telsano.sydaro.player.rumble.RumbleWebView
import com.telsano.sydaro.player.ui.PlayerActivity
import com.telsano.sydaro.player.ui.PlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inline and full-screen players on the stand-in server's media, through the app's own start. */
@RunWith(RobolectricTestRunner::class)
class PlayerPlaybackTest {

    @After
    fun tearDown() = stopKoin()

    private fun movie(provider: Media.Provider, publicUrl: String? = null, externalId: String? = null) =
        Movie(pid = "MOV_${provider.name}", title = provider.value).copy(
            media = Media(pid = "MED_${provider.name}", provider = provider, publicUrl = publicUrl, externalId = externalId)
        )

    private fun media(file: String) = StubBackend.server.baseUrl() + "media/" + file

    private val control get() = KoinJavaComponent.get<PlaybackControl<*>>(PlaybackControl::class.java)

    @Test
    fun eachProviderGetsItsBackEnd() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shown(movie: Movie): ViewGroup {
            activity.supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PlayerFragment(content = movie)).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.findViewById(R.id.player_container)
        }

        assertTrue(shown(movie(Media.Provider.LOCAL, publicUrl = media("mov_filme_1.m3u8"))).getChildAt(0) is PlayerView)
        assertTrue(shown(movie(Media.Provider.OMNY_STUDIO, publicUrl = media("sng_cafe_ep1.mp3"))).getChildAt(0) is PlayerView)
        assertTrue(shown(movie(Media.Provider.RUMBLE, externalId = "v5sydaro1")).getChildAt(0) is RumbleWebView)
        // Dailymotion's back end is the SDK's player container, which gets the PlayerView once set up.
        assertEquals(FrameLayout::class.java, shown(movie(Media.Provider.DAILY_MOTION, externalId = "x8sydaro1")).getChildAt(0).javaClass)
        val youtube = shown(movie(Media.Provider.YOUTUBE, publicUrl = "https://www.youtube.com/watch?v=sydaroYT001"))
        assertEquals(0, youtube.childCount)
        assertTrue(activity.fragmentManager.findFragmentById(R.id.youtube_player_container) is YouTubeEmbedFragment)
    }

    @Test
    fun aForbiddenMediaIsTriedAgainOnceThenFails() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val player = KoinJavaComponent.get<VideoPlayer<*>>(VideoPlayer::class.java, NamedExoPlayer) {
            parametersOf(activity.lifecycleScope)
        }
        player.getVideoPlayerView(activity)
        // A restricted movie's media without its signature: the stand-in answers 403.
        val movie = movie(Media.Provider.LOCAL, publicUrl = media("mov_filme_2.m3u8"))

        player.prepareMovie(movie)
        waitFor(20_000) { player.lastEvent is VideoPlayer.Event.Error }
        assertEquals(Type.TRY_AGAIN, (player.lastEvent as VideoPlayer.Event.Error).type)

        player.prepareMovie(movie)
        waitFor(20_000) { player.lastEvent is VideoPlayer.Event.Error }
        assertEquals(Type.GENERIC, (player.lastEvent as VideoPlayer.Event.Error).type)
    }

    @Test
    fun thePlayerOpensInPipAndItsActionTogglesPlayback() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = KoinJavaComponent.get<PlayerNavigation>(PlayerNavigation::class.java)
        navigation.startPlayerActivity(main, true, movie(Media.Provider.LOCAL, publicUrl = media("mov_filme_1.m3u8")))
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        assertTrue(activity.isInPictureInPictureMode && control.isInPipMode)
        waitFor(20_000) { control.player.isPlaying() }
        assertTrue(control.player.isPlaying())

        fun action(type: Int) {
            activity.sendBroadcast(Intent("stopwatch_control").putExtra("control_type", type).setPackage(activity.packageName))
            shadowOf(Looper.getMainLooper()).idle()
        }
        action(1)
        assertTrue(control.player.isPlaying())
        action(2)
        assertFalse(control.player.isPlaying())
        action(2)
        waitFor(5_000) { control.player.isPlaying() }
        assertTrue(control.player.isPlaying())
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
