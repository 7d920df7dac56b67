package com.telsano.sydaro

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AbsSpinner
import android.widget.AdapterView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telsano.sydaro.base.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import android.webkit.ValueCallback
import android.webkit.WebView
import org.json.JSONObject
import org.json.JSONTokener
import java.net.URL
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.player.playback.PlaybackServiceImpl
import com.telsano.sydaro.player.ui.PlayerActivity
import stubs.cast.CastDeviceStandIn
import stubs.signin.SignInStandIn
import java.io.File

/**
 * A user's steps on the running app (`bash tools/start.sh STEP...`, see the README): each step acts
 * on the top activity's top window as a user would, the app then runs until its screen stays the
 * same, and target/start/NN-<step>.txt / .png get what the screen then holds, with the stand-in
 * server's requests and the GA hits and Firebase events the app sent during the step. A step that
 * cannot be taken fails with the reason.
 */
class Steps(first: ActivityController<out Activity>) {
    private val activities = mutableListOf<ActivityController<out Activity>>(first)
    private val app = RuntimeEnvironment.getApplication()
    private val out = File("target/start")
    private val notes = mutableListOf<String>()
    private var notification: Notification? = null

    private val top: Activity get() = activities.last().get()
    /** The activity the user sees and acts on: the top one, or, while it floats in picture-in-picture, the one below. */
    private val screen: Activity get() = activities.lastOrNull { !it.get().isInPictureInPictureMode }?.get() ?: top
    /** Whether [a] is resumed: the activity below a picture-in-picture window is, once it came back as Android shows it. */
    private fun resumed(a: Activity) = (a as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true

    // The window manager gives the top activity's window the focus (a text field's dropdown shows only in a focused window).
    init { first.windowFocusChanged(true) }

    /** Runs [steps] in order; throws at the first that fails, after writing what the screen holds. */
    fun run(steps: List<String>) = steps.forEachIndexed { i, step ->
        val name = "%02d-%s".format(i + 1, step.replace(Regex("[^\\p{L}\\p{N}=._-]+"), "_").trim('_').take(40))
        val requests = AppStart.requests.size
        val analytics = AnalyticsSeen.mark()
        val toasts = ShadowToast.shownToastCount()
        val pages = WebViewSeen.loaded.size
        val embed = ShadowLog.getLogsForTag("YouTubeEmbed").size
        notes.clear()
        val clip = clipboard()
        val cast = castSession()
        val castSent = cast?.sentMessages?.size ?: 0
        val failure = try {
            take(step)
            settle()
            castSession()?.let { s -> s.sentMessages.drop(if (s === cast) castSent else 0).forEach { notes += "cast message sent: ${it[0]} ${it[1]}" } }
            null
        } catch (e: Throwable) {
            if (e is AssertionError) e.message else e.stackTraceToString().lines().take(8).joinToString("\n")
        }
        if (ShadowToast.shownToastCount() > toasts) notes += "toast: ${ShadowToast.getTextOfLatestToast()}"
        if (clipboard() != clip) notes += "clipboard: ${clipboard()}"
        notes += WebViewSeen.loaded.drop(pages).map { "web view $it" }
        notes += ShadowLog.getLogsForTag("YouTubeEmbed").drop(embed).map { "YouTube embed player: ${it.msg}" }
        notes += players()
        val report = buildString {
            append("== ${name.take(2)} $step  (target/start/$name.png, ${screen.javaClass.simpleName})\n")
            failure?.let { append("FAILED: $it\n") }
            notes.forEach { append("$it\n") }
            append("Texts on screen:\n")
            texts(root()).forEach { append("  $it\n") }
            append("Requests to the stand-in server:\n")
            AppStart.requests.drop(requests).forEach { append("  $it\n") }
            append(AnalyticsSeen.since(analytics))
        }
        File(out, "$name.txt").writeText(report)
        picture(File(out, "$name.png"))
        println(report)
        if (failure != null) throw AssertionError("step ${i + 1} '$step' failed: $failure")
    }

    private fun take(step: String) {
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':')) {
            "tap" -> if (arg == "notification") tapNotification() else click(if (arg.startsWith("#")) byId(arg.drop(1)) else nth(arg))
            "pip" -> if (arg == "close") pipClose() else pipAction()
            "type" -> type(arg.substringBefore('='), arg.substringAfter('=', ""))
            "key" -> if (arg == "enter") enter() else fail("unknown key '$arg' (key:enter)")
            "back" -> back()
            "scroll" -> if (arg == "down") scrollDown() else fail("unknown scroll '$arg' (scroll:down)")
            "link" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(arg.replace(Regex("\\{mail:([^}]+)}")) {
                // {mail:<address>} stands for the token of the stand-in server's last mail to that address.
                StubBackend.server.lastMailToken(it.groupValues[1]) ?: fail("no mail was sent to ${it.groupValues[1]}")
            // Started from outside the app (a browser, another app), so in a task of its own: NEW_TASK.
            })).setClass(app, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            "push" -> push(arg)
            "cast" -> cast(arg)
            "drag" -> drag(reach(arg.substringBefore('=')), arg.substringAfter('=', "").toIntOrNull() ?: fail("drag:<text>=<percent>"))
            "task" -> if (arg == "remove") removeTask() else fail("unknown task '$arg' (task:remove)")
            "jobs" -> notes += ScheduledJobs.runPending().ifEmpty { fail("no job is scheduled") }.map { "runs $it" }
            "wait" -> AppStart.waitFor(WAIT_MS) { arg in texts(root()) }.also {
                if (arg !in texts(root())) fail("'$arg' did not show in ${WAIT_MS / 1000} s")
            }
            else -> fail("unknown step '$step' (tap, pip, type, key, back, scroll, link, push, cast, drag, wait, jobs, task)")
        }
    }

    /** The visible view whose id is [name] (`tap:#pip_button`), for views that show no text. */
    private fun byId(name: String): Thing = things(root()).firstOrNull { t -> t.node == null && idName(t.view) == name }
        ?: fail("no view #$name on screen" + hidden(root(), name))

    /** The resource name of [v]'s id, or null when it has none. */
    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /** Why the views named [name] under [v] don't show: their own and their hidden parents' state. */
    private fun hidden(v: View, name: String): String =
        (if (idName(v) == name)
            "; #$name is ${v.width}x${v.height}, " + generateSequence(v) { it.parent as? View }
                .filter { it.visibility != View.VISIBLE }.joinToString { "${it.javaClass.simpleName}(${idName(it)}) ${if (it.visibility == View.GONE) "gone" else "invisible"}" }
        else "") + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { hidden(g.getChildAt(it), name) } } ?: "")

    /** A tap on the picture-in-picture window's action (`pip:action`): the first action of the player's current PiP params. */
    private fun pipAction() {
        val player = top as? PlayerActivity ?: fail("the top activity is ${top.javaClass.simpleName}, not PlayerActivity")
        if (!player.isInPictureInPictureMode) fail("PlayerActivity is not in picture-in-picture")
        val action = player.buildPipParams()?.actions?.firstOrNull() ?: fail("the PiP window has no action")
        notes += "PiP action '${action.title}'"
        action.actionIntent.send()
    }

    /** The user closes the picture-in-picture window (`pip:close`): its activity stops, and the one below comes back. */
    private fun pipClose() {
        if (!top.isInPictureInPictureMode) fail("${top.javaClass.simpleName} is not in picture-in-picture")
        val gone = activities.removeAt(activities.lastIndex)
        gone.pause().stop()
        if (!resumed(activities.last().get())) activities.last().restart().resume()
        gone.destroy()
        notes += "${gone.get().javaClass.simpleName} closed"
    }

    /** What plays after a step: the playback service's player and notification, the player views on screen, picture-in-picture. */
    private fun players(): List<String> {
        fun state(p: Player?) = p?.let {
            val item = it.currentMediaItem
            "${listOf("", "IDLE", "BUFFERING", "READY", "ENDED")[it.playbackState]}, playing=${it.isPlaying}, item ${it.currentMediaItemIndex + 1}/${it.mediaItemCount}" +
                " ${item?.mediaMetadata?.title ?: ""} ${item?.localConfiguration?.uri ?: ""}"
        } ?: "none"
        val service = (app as MyApplication).playbackService as? PlaybackServiceImpl
        val found = mutableListOf(if (service == null) "playback service: none" else "playback service player: ${state(service.player)}")
        service?.let { shadowOf(it) }?.takeIf { it.lastForegroundNotification != null }?.let {
            found += "foreground notification ${it.lastForegroundNotificationId}: " + (if (it.isForegroundStopped) "(stopped) " else "") +
                "${it.lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${it.lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT)}"
        }
        things(root()).map { it.view }.distinct().forEach { v ->
            if (v is PlayerView) found += "player view on screen (${activityOf(v.context)?.javaClass?.simpleName}): ${state(v.player)}"
            if (v is WebView) found += "web view on screen: ${shadowOf(v).run { lastLoadedUrl ?: lastLoadData?.let { "data ${it.mimeType}" } }}"
        }
        if (top.isInPictureInPictureMode) found += "${top.javaClass.simpleName} is in picture-in-picture"
        return found
    }

    private fun fail(why: String): Nothing = throw AssertionError(why)

    /** The visible thing that shows [text], scrolling lists and rows forward to bring it in. */
    private fun reach(text: String, shows: (Thing) -> Boolean = { text in it.texts }): Thing {
        val tries = mutableMapOf<Any, Int>()
        while (true) {
            things(root()).firstOrNull(shows)?.let { return it }
            // Rows (horizontal) first, so each row that comes in is searched before the list moves on.
            val scroller = scrollers(things(root())).sortedBy { !it.horizontal }
                .firstOrNull { (tries[it.key] ?: 0) < 15 && it.canGo() } ?: fail("no '$text' on screen; it shows the texts below")
            tries[scroller.key] = (tries[scroller.key] ?: 0) + 1
            scroller.go()
            AppStart.waitFor(300) { false }
        }
    }

    /** `Text#2`: the second thing on screen that shows the text (a screen's title and its button may share it). */
    private fun nth(arg: String): Thing {
        val n = arg.substringAfterLast('#', "").toIntOrNull() ?: return reach(arg)
        val text = arg.substringBeforeLast('#')
        reach(text)
        return things(root()).filter { text in it.texts }.getOrNull(n - 1) ?: fail("no ${n}th '$text' on screen")
    }

    /** A click on [t]: its nearest clickable Compose node or View, else a touch where it shows. */
    private fun click(t: Thing) {
        t.node?.let { n ->
            generateSequence(n) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                ?.let { it.config[SemanticsActions.OnClick].action?.invoke(); return }
        }
        // A list's row (a spinner's dropdown, a dialog's choices) is picked through its list, as a touch does;
        // a spinner itself opens its choices on a click.
        if (t.node == null) generateSequence(t.view) { it.parent as? View }.firstOrNull { it.parent is AdapterView<*> && it.parent !is AbsSpinner }?.let { row ->
            val list = row.parent as AdapterView<*>
            val at = list.getPositionForView(row)
            list.performItemClick(row, at, list.getItemIdAtPosition(at)); return
        }
        if (t.node == null) generateSequence(t.view) { it.parent as? View }.firstOrNull { it.isClickable }
            ?.let { it.performClick(); return }
        val root = t.view.rootView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, t.bounds.exactCenterX(), t.bounds.exactCenterY(), 0))
    }

    /** A finger on [t] (a seek bar) moves from its left end to [percent] of its track and lifts. */
    private fun drag(t: Thing, percent: Int) {
        val root = t.view.rootView
        val left = t.bounds.left + t.view.paddingLeft.toFloat()
        val to = left + (t.bounds.width() - t.view.paddingLeft - t.view.paddingRight) * percent / 100f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to left, MotionEvent.ACTION_MOVE to (left + to) / 2, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEach { (action, x) -> root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, t.bounds.exactCenterY(), 0)) }
    }

    /** Types [text] into the field labelled [label]: the field holding the label, else the next one. */
    private fun type(label: String, text: String) {
        val named = reach(label) { label in it.texts || label in names(it) }
        val all = things(root())
        val at = all.indexOfFirst { it.node?.id == named.node?.id && it.view === named.view }
        val field = (if (label in names(named)) named.node ?: named.view else null) ?: all[at].node?.let { n -> generateSequence(n) { it.parent }.firstOrNull { SemanticsActions.SetText in it.config } }
            ?: all.drop(at).firstOrNull { it.view is EditText || it.node?.config?.contains(SemanticsActions.SetText) == true }
                ?.let { it.node ?: it.view }
            ?: fail("no text field at '$label'")
        if (field is SemanticsNode) {
            val focus = field.config.getOrNull(SemanticsActions.RequestFocus) ?: field.config.getOrNull(SemanticsActions.OnClick)
            focus?.action?.invoke()
            AppStart.waitFor(200) { false }
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        } else if (field is EditText) {
            field.requestFocus()
            // A keyboard types a character at a time.
            field.setText("")
            text.forEach { field.append(it.toString()) }
            field.setSelection(field.length())
        }
    }

    /** A text field's names, also once it holds text: its hint (or its TextInputLayout's), label, placeholder, content description. */
    private fun names(t: Thing): List<String> {
        val n = t.node ?: return (t.view as? EditText)?.let { listOfNotNull(it.hint, (it.parent?.parent as? TextInputLayout)?.hint, it.contentDescription) }
            .orEmpty().map { it.toString().trim() }
        fun all(m: SemanticsNode): List<SemanticsNode> = listOf(m) + m.children.flatMap(::all)
        return if (SemanticsActions.SetText !in n.config) emptyList() else all(n).flatMap {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { a -> a.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }.map { it.trim() }
    }

    /** The IME action (or enter) of the focused field. */
    private fun enter() {
        things(root()).mapNotNull { it.node }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsActions.OnImeAction in it.config }
            ?.let { it.config[SemanticsActions.OnImeAction].action?.invoke(); return }
        // The focused field of the top window that holds one (a dropdown on it takes no focus).
        val field = windows().reversed().firstNotNullOfOrNull { it.findFocus() as? TextView } ?: fail("no text field has the focus")
        val action = field.imeOptions and EditorInfo.IME_MASK_ACTION
        if (action != EditorInfo.IME_ACTION_UNSPECIFIED) field.onEditorAction(action) else key(field, KeyEvent.KEYCODE_ENTER)
    }

    private fun key(view: View, code: Int) {
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    /** The system back: to the activity, or to the dialog or sheet on top of it. */
    private fun back() {
        val root = root()
        if (root === screen.window.decorView) screen.onBackPressed() else key(root, KeyEvent.KEYCODE_BACK)
    }

    /** Scrolls the largest vertical list to its end (where "load more" is). */
    private fun scrollDown() {
        val list = scrollers(things(root())).filter { !it.horizontal }.maxByOrNull { it.area } ?: fail("nothing scrolls on screen")
        repeat(30) {
            // At the end, a next batch the list asked for may still come in.
            if (!list.canGo()) AppStart.waitFor(2_000) { list.canGo() }
            if (!list.canGo()) return
            list.go()
            AppStart.waitFor(300) { false }
        }
    }

    /** Starts [intent]'s activity on top, as Android does: the one below pauses, then stops. */
    private fun open(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            // A chooser's own intent (what the chosen app is sent) is shown with it.
            notes += "opens outside the app: $intent" + (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                ?.let { " with $it text=${it.getStringExtra(Intent.EXTRA_TEXT)}" } ?: "")
            return
        }
        // An activity in the stack that the intent brings to the front (REORDER_TO_FRONT, or SINGLE_TOP
        // on the top one) is not created again: it gets the intent (onNewIntent) where it is.
        val existing = activities.lastOrNull { it.get().javaClass.name == info.name }
        if (existing != null && (intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0 ||
                existing === activities.last() && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)) {
            if (existing !== activities.last()) fail("bringing ${info.name} forward from below the top activity is not modelled")
            existing.newIntent(intent)
            notes += "${info.name.substringAfterLast('.')} gets the new intent: $intent"
            return
        }
        val below = activities.last()
        below.windowFocusChanged(false).pause()
        activities += Robolectric.buildActivity(app.classLoader.loadClass(info.name).asSubclass(Activity::class.java), intent).setup().windowFocusChanged(true)
        below.stop()
        // A task started anew (FLAG_ACTIVITY_CLEAR_TASK, as Navigation restarts a NEW_TASK link) ends the activities of the old one.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (activities.size > 1) activities.removeAt(0).destroy()
        notes += "opens ${info.name.substringAfterLast('.')}: $intent"
    }

    /** Hands a message to the app's messaging service as the FCM host does; title and body are its notification part. */
    private fun push(spec: String) {
        val data = Bundle()
        spec.split(',').filter { it.isNotBlank() }.forEach {
            val key = it.substringBefore('=')
            if (key == "title" || key == "body") data.putString("gcm.n.e", "1")
            data.putString(if (key == "title" || key == "body") "gcm.n.$key" else key, it.substringAfter('=', ""))
        }
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull()?.serviceInfo?.name ?: fail("no service of the manifest takes com.google.firebase.MESSAGING_EVENT")
        // The user has allowed the app's notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val before = manager.allNotifications.toSet()
        val controller = Robolectric.buildService(app.classLoader.loadClass(service).asSubclass(FirebaseMessagingService::class.java)).create()
        controller.get().onMessageReceived(RemoteMessage(data))
        controller.destroy()
        notification = (manager.allNotifications - before).lastOrNull()
        notes += notification?.let {
            "notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" +
                " (opens ${it.contentIntent?.let { pi -> shadowOf(pi).savedIntent } ?: "nothing"})"
        } ?: "no notification posted"
    }

    /**
     * The user swipes the app away from recents (`task:remove`): Android calls onTaskRemoved on each of the app's
     * services, the playback service that runs and each one started (Robolectric records a start and creates nothing,
     * so it is created here).
     */
    private fun removeTask() {
        val root = activities.first().get().intent
        val running = (app as MyApplication).playbackService as? PlaybackServiceImpl
        val started = shadowOf(app).allStartedServices.mapNotNull { it.component?.className?.let { name -> name to it } }
            .filter { (name, _) -> name.startsWith(app.packageName) && name != PlaybackServiceImpl::class.java.name }.distinctBy { it.first }
        val services = listOfNotNull(running) + started.map { (name, intent) ->
            Robolectric.buildService(app.classLoader.loadClass(name).asSubclass(android.app.Service::class.java), intent).create().startCommand(0, 1).get()
        }
        services.forEach { it.onTaskRemoved(root); notes += "onTaskRemoved: ${it.javaClass.simpleName}" }
        notes += "notifications left: ${shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size}"
    }

    /** The stand-in Cast device: `start` picks it in the cast dialog, `end` stops casting, `receive=<json>` is a message of its receiver application. */
    private fun cast(spec: String) {
        when (spec.substringBefore('=')) {
            "start" -> CastDeviceStandIn.start(app)
            "end" -> CastDeviceStandIn.end(app)
            "receive" -> {
                val session = castSession() ?: fail("no Cast session")
                val namespace = session.messageNamespaces.singleOrNull() ?: fail("the app takes the receiver's messages on ${session.messageNamespaces} (one namespace expected)")
                session.receive(namespace, spec.substringAfter('='))
                notes += "cast message received on $namespace: ${spec.substringAfter('=')}"
            }
            else -> fail("unknown cast step '$spec' (cast:start, cast:end, cast:receive=<json>)")
        }
    }

    private fun clipboard() = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    private fun castSession(): CastSession? = runCatching { CastContext.getSharedInstance(app).sessionManager.currentCastSession }.getOrNull()

    private fun tapNotification() {
        val n = notification ?: fail("no notification was posted")
        (n.contentIntent ?: fail("the notification opens nothing")).send()
    }

    /** Runs the app until its screen and the server's log stay the same for 1.5 s (at most 20 s). */
    private fun settle() {
        var last = ""
        var since = System.nanoTime()
        val end = since + SETTLE_MS * 1_000_000
        while (System.nanoTime() < end) {
            AppStart.waitFor(100) { false }
            while (true) {
                val started = shadowOf(app).nextStartedActivity ?: break
                // A sign-in screen outside the app (Facebook, Google) answers through the stand-in.
                val answer = SignInStandIn.answer(started)
                if (answer == null) open(started) else shadowOf(screen).receiveResult(started, Activity.RESULT_OK, answer)
                if (answer != null) notes += "signs in through the stand-in: $started"
            }
            if (activities.size == 1 && top.isFinishing && notes.none { it.endsWith(" finishes") }) notes += "${top.javaClass.simpleName} finishes"
            if (activities.size > 1 && top.isFinishing) {
                val gone = activities.removeAt(activities.lastIndex)
                gone.pause()
                if (!resumed(activities.last().get())) activities.last().restart().resume().windowFocusChanged(true)
                gone.stop().destroy()
                notes += "${gone.get().javaClass.simpleName} closed"
            }
            if (activities.size > 1 && top.isInPictureInPictureMode && !resumed(activities[activities.lastIndex - 1].get())) {
                activities[activities.lastIndex - 1].restart().resume().windowFocusChanged(true)
                notes += "${screen.javaClass.simpleName} comes back below the picture-in-picture window"
            }
            // A playing player's clock (00:42) ticking is not the screen changing.
            val now = texts(root()).filterNot { CLOCK.matches(it) }.joinToString("\n") + AppStart.requests.size
            if (now != last) {
                last = now
                since = System.nanoTime()
            } else if (System.nanoTime() - since > 1_500_000_000) return
        }
        notes += "(the screen still changed after ${SETTLE_MS / 1000} s)"
    }

    /** The windows of the activity on screen (its own, then dialogs, sheets and popups), in the order they opened. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews
        .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && activityOf(it.context).let { a -> a == null || a === screen } }
        .filter { w -> activities.none { it.get() !== screen && it.get().window.decorView === w } }

    private fun root(): View = windows().lastOrNull() ?: screen.window.decorView

    /** The window of the activity on screen with the ones open on it drawn at their places. */
    private fun picture(file: File) {
        val base = screen.window.decorView
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (w in windows()) {
            val at = IntArray(2).also { w.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            w.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** One thing on screen: a View, or a Compose node ([view] is then the Compose view that hosts it). */
    class Thing(val view: View, val node: SemanticsNode?, val texts: List<String>, val bounds: Rect)

    private class Scroller(val key: Any, val horizontal: Boolean, val area: Int, val canGo: () -> Boolean, val go: () -> Unit)

    private fun scrollers(things: List<Thing>): List<Scroller> = things.flatMap { t ->
        val area = t.bounds.width() * t.bounds.height()
        val n = t.node
        val v = t.view
        if (n == null) listOfNotNull(
            Scroller(v to true, true, area, { v.canScrollHorizontally(1) }, { v.scrollBy(t.bounds.width() * 4 / 5, 0) })
                .takeIf { v.canScrollHorizontally(1) || v.canScrollHorizontally(-1) },
            Scroller(v to false, false, area, { v.canScrollVertically(1) }, { v.scrollBy(0, t.bounds.height() * 4 / 5) })
                .takeIf { v.canScrollVertically(1) || v.canScrollVertically(-1) },
        )
        else {
            val by = n.config.getOrNull(SemanticsActions.ScrollBy)?.action
            listOfNotNull(
                n.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.let { r ->
                    Scroller(t.view to n.id, true, area, { r.value() < r.maxValue() }, { by?.invoke(t.bounds.width() * .8f, 0f) })
                },
                n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { r ->
                    Scroller(t.view to -n.id, false, area, { r.value() < r.maxValue() }, { by?.invoke(0f, t.bounds.height() * .8f) })
                },
            ).filter { by != null }
        }
    }

    companion object {
        const val SETTLE_MS = 20_000L
        const val WAIT_MS = 30_000L
        private val CLOCK = Regex("\\[?(\\d+:)?\\d{1,2}:\\d{2}]?")

        private fun activityOf(context: Context): Activity? =
            generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()

        /** The texts on screen under [root]: texts, then content descriptions as [description]. */
        fun texts(root: View): List<String> = things(root).flatMap { it.texts }

        /** Every visible View and Compose node under [root], in the order of the tree, with its texts. */
        fun things(root: View): List<Thing> {
            // Compose lays out what changed only when its view draws, which Robolectric's window does
            // not do: it is laid out here first, as a frame would.
            fun layout(v: View) {
                if (v is ViewRootForTest) v.measureAndLayoutForTest()
                if (v is ViewGroup) for (i in 0 until v.childCount) layout(v.getChildAt(i))
            }
            layout(root)
            val found = mutableListOf<Thing>()
            val window = Rect(0, 0, root.width, root.height)
            fun node(n: SemanticsNode, host: View) {
                val c = n.config
                val b = n.boundsInWindow
                val bounds = Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt())
                if (bounds.intersect(window)) found += Thing(host, n, (
                    c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                        listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.text) +
                        c.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
                    ).map { it.trim() }.filter { it.isNotEmpty() }, bounds)
                n.children.forEach { node(it, host) }
            }
            fun walk(v: View) {
                if (!v.isShown) return
                val bounds = Rect()
                if (v.getGlobalVisibleRect(bounds)) found += Thing(v, null, listOfNotNull(
                    (v as? TextView)?.let { (it.text?.takeIf { t -> t.isNotEmpty() } ?: it.hint)?.toString() },
                    v.contentDescription?.let { "[$it]" },
                ).map { it.trim() }.filter { it.isNotEmpty() }, bounds)
                if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode, v)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return found
        }
    }
}

/**
 * Every page a web view loads (a class's `@Config(shadows = [WebViewSeen::class])`), for the steps' output.
 * As a real web view would, it fetches a page of the stand-in server (loopback) and, for the Dailymotion
 * player page, does what that page's script does: its events to the "dmpNativeBridge" object, its answers
 * to the window.dmpNativeBridgeSendCommand(...) calls the SDK loads as javascript: URLs; for the Rumble
 * loader page (loadData), the _JP.onReady its script answers _jpLoadVideo with.
 */
@Implements(WebView::class)
class WebViewSeen : ShadowWebView() {
    private var page: JSONObject? = null // the player page's state: videoId, time, paused
    private var pubCode: String? = null // the Rumble loader page's, once loaded

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        loaded += "loads $url"
        val command = COMMAND.find(url)
        if (command != null) page?.let { command(it, command.groupValues[1], command.groupValues[2].takeIf { a -> a.isNotEmpty() }) }
        else if (Regex("^https?://(127\\.0\\.0\\.1|localhost)[:/]").containsMatchIn(url)) {
            page = null
            val html = runCatching { URL(url).readText() }.getOrElse { return }
            if ("dmpNativeBridgeSendCommand" !in html) return
            val q = Uri.parse(url)
            val p = JSONObject().put("videoId", q.getQueryParameter("video")).put("time", q.getQueryParameter("startTime")?.toDoubleOrNull() ?: 0)
                .put("paused", true)
            page = p
            send(JSONObject().put("event", "apiready"))
            p.optString("videoId").takeIf { it.isNotEmpty() }?.let { load(p, it) }
        }
    }

    /** The frame its parent lays it out in, as a real web view takes it (Robolectric's stand-in provider keeps none: 0x0, off screen). */
    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(Frame::class.java, realView).setFrame(left, top, right, bottom)

    @ForType(View::class)
    interface Frame {
        @Direct fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }

    /** A page handed as data finishes loading as in a real web view; the Rumble loader page's script asks _JP for its publisher code. */
    @Implementation
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        super.loadData(data, mimeType, encoding)
        val rumble = RUMBLE in data
        loaded += "loads data $mimeType (${data.length} characters${if (rumble) ", the Rumble loader page" else ""})"
        pubCode = null
        Handler(Looper.getMainLooper()).post {
            if (wasDestroyCalled()) return@post
            webViewClient?.onPageStarted(realView as WebView, "data:$mimeType,", null)
            if (rumble) pubCode = getJavascriptInterface("_JP")?.let { it.javaClass.getMethod("getPubCode").invoke(it) as String }
            webViewClient?.onPageFinished(realView as WebView, "data:$mimeType,")
        }
    }

    /** Each script the app evaluates; on the Rumble loader page, _jpLoadVideo answers as its script does once the embed's player is up. */
    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        loaded += "evaluates $script" + if (wasDestroyCalled()) " (on a destroyed web view, which runs nothing)" else ""
        Handler(Looper.getMainLooper()).post {
            if (wasDestroyCalled()) return@post
            val load = LOAD_VIDEO.find(script)
            val bridge = getJavascriptInterface("_JP")
            if (load != null && pubCode != null && bridge != null) {
                val id = JSONTokener(load.groupValues[2]).nextValue().toString()
                loaded += "page calls _JP.onReady(\"$pubCode\", \"$id\")"
                bridge.javaClass.getMethod("onReady", String::class.java, String::class.java).invoke(bridge, pubCode, id)
            }
            callback?.onReceiveValue("null")
        }
    }

    private fun send(e: JSONObject) {
        val bridge = getJavascriptInterface("dmpNativeBridge") ?: return
        loaded += "page sends $e"
        bridge.javaClass.getMethod("triggerEvent", String::class.java).invoke(bridge, e.toString())
    }

    private fun load(p: JSONObject, id: String?) {
        p.put("videoId", id)
        send(JSONObject().put("event", "videochange").put("videoId", id).put("title", id).put("duration", 0))
        send(JSONObject().put("event", "playback_ready"))
    }

    private fun command(p: JSONObject, name: String, argument: String?) {
        val arg = argument?.let { JSONTokener(it).nextValue() }
        when (name) {
            "load" -> (arg as? JSONObject).let { a ->
                if (a?.has("startTime") == true) p.put("time", a.get("startTime"))
                load(p, a?.optString("video")?.takeIf { a.has("video") })
            }
            "play", "pause" -> { p.put("paused", name == "pause"); send(JSONObject().put("event", name)) }
            "seek" -> { p.put("time", arg); send(JSONObject().put("event", "seeked").put("time", arg)) }
            "getState" -> send(JSONObject().put("event", "playerstate").put("videoId", p.opt("videoId"))
                .put("videoTime", p.opt("time")).put("playerIsPlaying", !p.getBoolean("paused")))
        }
    }

    companion object {
        private const val RUMBLE = "rumble.com/embedJS/"
        private val LOAD_VIDEO = Regex("^_jpLoadVideo\\((\\d+), (\".*\")\\)$")
        private val COMMAND = Regex("^javascript:window\\.dmpNativeBridgeSendCommand\\('([^']*)'(?:, (.*))?\\)$")
        val loaded: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
