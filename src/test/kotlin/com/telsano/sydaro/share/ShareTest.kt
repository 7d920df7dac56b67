package com.telsano.sydaro.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.util.onShareClickWithShareActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The share screen as the share buttons start it (by class name), and the links they hand it. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun offersInstalledTargetsCopiesAndSendsTheLink() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val link = "https://www.sydaro.com.br/podcast/cafe"
        val start = Intent(app, Class.forName("com.telsano.sydaro.share.ShareActivity"))
            .putExtra("SHARE_LINK", link).putExtra("SHARE_CONTENT_TITLE", "Café")

        Robolectric.buildActivity(ShareActivity::class.java, start).setup().use { controller ->
            val activity = controller.get()
            // The layout goes through AppCompat's view inflater, which super.onCreate installs.
            assertTrue(activity.findViewById<View>(R.id.title_text) is AppCompatTextView)
            val list = activity.findViewById<RecyclerView>(R.id.share_options_list)
            // Only installed apps, besides the link and the system's own send.
            assertEquals(
                listOf(SocialProviders.LINK, SocialProviders.WHATSAPP, SocialProviders.DEFAULT),
                (list.adapter as ShareButtonsRecyclerAdapter).listOfIcons
            )

            activity.shareTo(SocialProviders.LINK)
            val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)

            activity.shareTo(SocialProviders.DEFAULT)
            val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals(null, send.`package`)

            activity.shareTo(SocialProviders.WHATSAPP)
            assertEquals("com.whatsapp", shadowOf(activity).nextStartedActivity.`package`)
        }
    }

    @Test
    fun theLinkFollowsTheContentType() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            val activity = controller.get()
            fun linkOf(content: Channel, type: String): String? {
                activity.onShareClickWithShareActivity("CHA_Arena", content, type)
                return shadowOf(activity).nextStartedActivity.getStringExtra("SHARE_LINK")
            }
            assertEquals("https://www.sydaro.com.br/ao_vivo/123", linkOf(Channel(pid = "LIV_123"), "program"))
            assertEquals("https://www.sydaro.com.br/programa/arena/ep1", linkOf(Channel(pid = "EP_ep1"), "program"))
            assertEquals("https://www.sydaro.com.br/colunista/arena/cafe", linkOf(Channel(pid = "EP_Café"), "episode"))
        }
    }
}
