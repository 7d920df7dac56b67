package com.telsano.sydaro.domain.model

import com.telsano.sydaro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.stopKoin

@RunWith(RobolectricTestRunner::class)
class DomainModelTest {

    // Robolectric makes a new Application per test in one JVM; MyApplication starts Koin each time.
    @After
    fun tearDown() = stopKoin()

    @Test
    fun resourcesComeFromTheGeneratedRAndLayoutNamesFallBack() {
        val context = RuntimeEnvironment.getApplication()
        // MyApplication reads the tracker id by its numeric id.
        assertEquals(2131820846, R.string.ga_legacy_trackingId)
        assertEquals(context.getString(R.string.ga_legacy_trackingId), context.getString(2131820846))
        assertEquals("Abrir com", context.getString(com.telsano.sydaro.domain.R.string.open_browser))

        assertEquals(ChannelLayout.LANDSCAPE, "landscape".toChannelLayout())
        assertEquals(ChannelLayout.NONE, "no-such-layout".toChannelLayout())
        assertEquals(ChannelLayout.NONE, null.toChannelLayout())
    }
}
