package com.telsano.sydaro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.telsano.sydaro.base.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File
import java.io.PrintStream

/**
 * Starts the app the way Android does (MyApplication, then MainActivity) in Robolectric, against
 * the stand-in backend on this machine, and writes what the main screen holds: its texts to
 * target/start/screen.txt, a picture of the window to target/start/main.png and the stand-in server's
 * requests to target/start/requests.txt, what the app handed its GA and Firebase trackers to
 * target/start/analytics.txt; then takes the user's steps (Steps) that the file named by
 * the system property `steps` holds, one a line. Run it with `bash tools/start.sh [STEP...]`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [AnalyticsSeen::class, WebViewSeen::class])
class AppStart {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Waits for real, not only on Robolectric's clock: the app's calls to the stand-in backend
        // run on OkHttp's and the IO dispatcher's threads and post their results back to the main
        // looper. Until the home screen has drawn its pages (at most 30 s), then 2 s to settle.
        waitFor(30_000) { "BrowserScreen" in screenTags(activity.window.decorView) }
        waitFor(2_000) { false }
        val out = File("target/start").apply { mkdirs() }
        val texts = Steps.texts(activity.window.decorView)
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "requests.txt").writeText(requests.joinToString("\n", postfix = "\n"))
        File(out, "analytics.txt").writeText(AnalyticsSeen.since(AnalyticsSeen.Mark(0, 0)))
        println("Main screen texts:\n" + texts.joinToString("\n") { "  $it" })
        val steps = System.getProperty("steps")?.let { File(it) }?.takeIf { it.exists() }?.readLines().orEmpty()
        Steps(controller).run(steps.filter { it.isNotBlank() })
    }

    companion object {
        /** The stand-in server's request lines, as it prints them, and the other stand-ins' requests. */
        val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
        private val stdout = System.out

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            System.setOut(object : PrintStream(stdout, true) {
                override fun println(x: String?) {
                    // The stand-ins of outside services (ads, consent, Taboola) print theirs as "[stand-in] ...".
                    if (x != null && Regex("^(GET|POST|PUT|DELETE|\\[stand-in\\]|mail to) ").containsMatchIn(x)) requests += x
                    super.println(x)
                }
            })
            StubBackend.start()
            // The stand-in server prints each request line (the log tools/start.sh shows) only when
            // started from its main; this turns that on for the run.
            StubServer::class.java.getDeclaredField("log").apply { isAccessible = true }
                .setBoolean(StubBackend.server, true)
            // The mails it "sends" (confirmation codes, new passwords) are printed with them.
            StubServer::class.java.getDeclaredField("accounts").apply { isAccessible = true }.get(StubBackend.server)
                .let { a -> a.javaClass.getDeclaredField("printMails").apply { isAccessible = true }.setBoolean(a, true) }
            StubBackend.tail.setLog(true)
        }

        /** Runs the main looper, on its clock and for real, until [done] or [millis] have passed. */
        fun waitFor(millis: Long, done: () -> Boolean) {
            val end = System.nanoTime() + millis * 1_000_000
            while (System.nanoTime() < end) {
                // Robolectric draws nothing, and Compose lays newly composed content out as it
                // draws unless its view asks for a layout pass: pending views are asked for one.
                val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
                    .let { g -> g.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(g) as List<*> }
                fun layOut(v: View) {
                    if (v is ViewRootForTest && v.hasPendingMeasureOrLayout) v.requestLayout()
                    if (v is ViewGroup) (0 until v.childCount).forEach { layOut(v.getChildAt(it)) }
                }
                windows.filterIsInstance<View>().forEach(::layOut)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                if (done()) return
                Thread.sleep(100)
            }
        }

        /** Test tags of every Compose node under [view]. */
        fun screenTags(view: View): Set<String> {
            val found = mutableSetOf<String>()
            fun node(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.TestTag)?.let { found += it }
                n.children.forEach(::node)
            }
            fun walk(v: View) {
                if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
                if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
            }
            walk(view)
            return found
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            StubBackend.stop()
            System.setOut(stdout)
        }

        /** Texts and content descriptions of every Compose node and TextView under [view]. */
        fun screenTexts(view: View): List<String> {
            val found = mutableListOf<String>()
            fun node(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { found += "[$it]" }
                n.children.forEach(::node)
            }
            fun walk(v: View) {
                if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
                if (v is android.widget.TextView && v.isShown && v.text.isNotBlank()) found += v.text.toString()
                if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
            }
            walk(view)
            return found.filter { it.isNotBlank() }
        }
    }
}
