package com.telsano.sydaro.player.playback

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.telephony.TelephonyManager
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Media.Provider
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Background audio as the app drives it: the app's PlaybackControl (Koin) over the playback
 * service the application binds, the service's audio focus, and the manifest's phone-state
 * receiver.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlaybackTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val control = GlobalContext.get().get<PlaybackControl<*>>()

    private lateinit var service: PlaybackServiceImpl

    /** The application starts and binds the service when the app asks the control for it. */
    @Before
    fun bindService() {
        control.hasPlaybackService()
        shadowOf(Looper.getMainLooper()).idle()
        service = app.playbackService as PlaybackServiceImpl
    }

    @After
    fun tearDown() {
        service.releaseService(false)
        stopKoin()
    }

    private fun song(pid: String, url: String) =
        Song(pid = pid, title = pid).copy(media = Media(provider = Provider.LOCAL, publicUrl = url))

    /** The service plays a queue of three episodes (the second without a URL), from the third. */
    private fun playQueue(): List<Song> {
        val songs = listOf(song("EP1", "http://127.0.0.1:9/1.mp3"), song("EP2", ""), song("EP3", "http://127.0.0.1:9/3.mp3"))
        assertTrue(control.prepareSongs(Channel(pid = "CHA_PODCAST"), 2, songs))
        return songs
    }

    @Test
    fun aSongWithoutUrlIsLeftOutOfTheQueueAndSeekToContentMovesInIt() {
        val songs = playQueue()
        val player = service.player!!

        assertEquals(listOf(songs[0], songs[2]), control.contents)
        assertEquals(2, player.mediaItemCount)
        assertEquals(1, player.currentMediaItemIndex)
        assertEquals(songs[2], control.currentContent)

        control.player.seekToContent(0)
        assertEquals(0, player.currentMediaItemIndex)
        // A song that cannot be played is refused and leaves nothing to show.
        assertFalse(control.prepareSong(Channel(), song("EP4", "")))
    }

    @Test
    fun detachingThePlayerReleasesTheServiceAndTakesItsNotificationDown() {
        playQueue()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is built on the IO dispatcher and posted on the main thread.
        val end = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertFalse(shadowOf(service).isForegroundStopped)

        // What the audio bar's close button does.
        control.player.detachPlayer()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(service.player)
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun losingAudioFocusPausesAndRegainingItResumes() {
        playQueue()
        val player = service.player!!
        assertTrue(player.playWhenReady)
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val focus = shadowOf(audio).lastAudioFocusRequest.audioFocusRequest.onAudioFocusChangeListener

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(player.playWhenReady)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun aRingingPhonePausesAndTheIdleStateResumesOnlyWhatTheRingPaused() {
        playQueue()
        val player = service.player!!
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5511999990000")
        assertFalse(player.playWhenReady)
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        assertTrue(player.playWhenReady)

        // Paused by the user before the call: the call's end leaves it paused.
        control.player.pause()
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5511999990000")
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        assertFalse(player.playWhenReady)
    }
}
