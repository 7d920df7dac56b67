package com.telsano.sydaro.domain.model

import com.telsano.sydaro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DomainModelTest {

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
