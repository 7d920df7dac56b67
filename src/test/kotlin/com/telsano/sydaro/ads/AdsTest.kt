package com.telsano.sydaro.ads

import android.os.Looper
import android.view.ViewGroup
import app.ads.AdManager
import app.ads.BannerAdFactory
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.taboola.android.Taboola
import com.telsano.sydaro.StubBackend
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.model.AdUnit
import com.telsano.sydaro.domain.model.AdvertisingSize
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Ad consent at the start, the banner of an ad row and the Taboola unit, on their stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @After
    fun tearDown() {
        AdView.FAILURES = 0
        Taboola.FAILURES = 0
        stopKoin()
    }

    private fun runFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theStartAsksConsentOnceAndMobileAdsIsInitializedOnce() {
        val asked = ConsentInformation.REQUESTS.get()
        val initialized = MobileAds.INITIALIZED.get()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(asked + 1, ConsentInformation.REQUESTS.get())
        assertEquals(initialized + 1, MobileAds.INITIALIZED.get())

        // A second activity of the same run asks no more.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(asked + 1, ConsentInformation.REQUESTS.get())

        // The next run's manager, with consent already known: ads may be requested at once and
        // again when the update answers, and MobileAds is initialized once.
        MainScope().launch { AdManager().consentRequest(activity) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(initialized + 2, MobileAds.INITIALIZED.get())
    }

    @Test
    fun theBannerAsksForItsUnitWithThePidUnderBothKeysAndItsSizeAndOnlyAFailureIsRetried5sLater() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val unit = AdUnit("CHA_PUBLICIDADE", "/173743064/sydaro_display_home", AdvertisingSize.IAB_MEDIUM_RECTANGLE)
        val request = "unit=/173743064/sydaro_display_home size=300x250 gavetas=CHA_PUBLICIDADE pids=CHA_PUBLICIDADE"
        AdView.FAILURES = 1
        val before = AdView.REQUESTS.size
        val view = BannerAdFactory(AdManager(), unit).invoke(activity) as ViewGroup
        val density = activity.resources.displayMetrics.density
        assertEquals((300 * density).toInt(), view.layoutParams.width)
        assertEquals((250 * density).toInt(), view.layoutParams.height)
        assertEquals(listOf(request), AdView.REQUESTS.drop(before))

        runFor(4_900)
        assertEquals(1, AdView.REQUESTS.size - before)
        runFor(200)
        assertEquals(listOf(request, request), AdView.REQUESTS.drop(before))
        runFor(200)
        assertEquals(1, view.childCount)
        // Loaded: no more requests.
        runFor(30_000)
        assertEquals(2, AdView.REQUESTS.size - before)
    }

    @Test
    fun aTaboolaUnitThatGetsNoContentFetchesAgain5sLater() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Taboola.FAILURES = 1
        val before = Taboola.REQUESTS.size
        activity.taboolaImpl.load()
        val build = "build placement=Mid Article Thumbnails mode=thumbnails-a"
        val fetch = "fetch placement=Mid Article Thumbnails"
        assertEquals(listOf(build, fetch), Taboola.REQUESTS.drop(before))

        runFor(4_900)
        assertEquals(2, Taboola.REQUESTS.size - before)
        runFor(200)
        assertEquals(listOf(build, fetch, fetch), Taboola.REQUESTS.drop(before))
        runFor(30_000)
        assertEquals(3, Taboola.REQUESTS.size - before)
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
