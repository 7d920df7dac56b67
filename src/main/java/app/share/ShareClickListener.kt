/*
 * Handles the share screen's buttons, with actionId choosing the action: 1 closes the activity, 2
 * and 3 download the content image and pass its uri to a story share, 4 copies the share link, 6
 * opens a link-share dialog, and the rest call shareTo. For story shares, the click first observes
 * the view model's resultLiveData and then starts saveImage on the IO dispatcher. saveImage posts
 * a content uri for the saved file, and the observer forwards it through DelegatingObserver to
 * StoryShareHandler. StoryShareHandler then removes the activity's observers, so each click's
 * observer handles one uri.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.search.DelegatingObserver
import com.telsano.sydaro.share.ShareActivity
import java.io.File
import java.io.IOException
import java.io.FileOutputStream
import java.net.URL
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class ShareClickListener(private val activity: ShareActivity, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            1 -> activity.finish()

            2 -> {
                // Mode 1 selects StoryShareHandler's Instagram branch; action 3 below passes 0 for
                // the Facebook branch.
                val storyShareHandler = StoryShareHandler(activity, 1)
                val storyObserver = DelegatingObserver(storyShareHandler, 4)
                // A Uri stored by an earlier share is skipped; only the new download is passed on.
                val previousUri = activity.viewModel.resultLiveData.value
                (activity.viewModel.resultLiveData).observe(activity) {
                    if (it != previousUri) storyObserver.onChanged(it)
                }
                activity.run {
                    val imageUrl = contentImage ?: ""
                    // The download runs in the view model's scope on the IO dispatcher, so network
                    // and file work stay off the main thread.
                    viewModel.viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            saveImage(
                                activity,
                                imageUrl,
                                viewModel.resultLiveData
                            )
                        }
                    }
                }
            }

            3 -> {
                val storyShareHandler = StoryShareHandler(activity, 0)
                val storyObserver = DelegatingObserver(storyShareHandler, 4)
                val previousUri = activity.viewModel.resultLiveData.value
                (activity.viewModel.resultLiveData).observe(activity) {
                    // Same filter as action 2: only a uri that differs from the value present
                    // before the click is forwarded.
                    if (it != previousUri) storyObserver.onChanged(it)
                }
                activity.run {
                    val imageUrl = contentImage ?: ""
                    viewModel.viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            saveImage(
                                activity,
                                imageUrl,
                                viewModel.resultLiveData
                            )
                        }
                    }
                }
            }

            // The activity's shareLink is placed on the clipboard as plain text, and a short toast
            // confirms it.
            4 ->
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "Share Sydaro",
                        activity.shareLink
                    )
                ).run {
                    Toast.makeText(activity, "Link copiado para a área de transferência", Toast.LENGTH_SHORT).show()
                }

            6 -> {
                val builder = f1.x_2(5, false)
                // The share link is parsed into a Uri and set on the builder before j1.f is built
                // from it.
                builder.b = Uri.parse(activity.shareLink)
                val content = j1.f(builder)
                val dialog = k1.d_2(activity)
                // the dialog only goes on when it supports the content type
                if (!j1.f::class.java.isAssignableFrom(j1.f::class.java) &&
                    !(j1.k::class.java.isAssignableFrom(j1.f::class.java) && P0.v_2.B()) &&
                    !e1.a_2.h(j1.f::class.java)
                ) {
                    return
                }
                // The handler list in dialog.b is filled from dialog.f on first use.
                if (dialog.b == null) {
                    dialog.b = dialog.f
                }
                var handledCall: X0.a_2? = null
                // the first mode handler that can show the content creates the call
                for (handler in dialog.b) {
                    handler as k1.b_2
                    // Eligibility per handler: 0 and 3 never match and 1 always does. 2 asks
                    // e1.a_2.h about the content's class. Any other value accepts content
                    // assignable to j1.f, or to j1.k when P0.v_2.B() is true.
                    val canShow = when (handler.b) {
                        0, 3 -> false
                        1 -> true
                        2 -> e1.a_2.h(content.javaClass)
                        else -> {
                            val contentClass = content.javaClass
                            j1.f::class.java.isAssignableFrom(contentClass) ||
                                (j1.k::class.java.isAssignableFrom(contentClass) && P0.v_2.B())
                        }
                    }
                    if (!canShow) {
                        continue
                    }
                    // If the handler throws E0.v_2, a fresh call from dialog.b() carries that
                    // error through X0.K_2.p instead. The loop still stops at this handler.
                    handledCall = try {
                        handler.a(content)
                    } catch (e: E0.v_2) {
                        dialog.b().also { X0.K_2.p(it, e) }
                    }
                    break
                }
                // When no handler was eligible, a call from dialog.b() is made to carry the error
                // message below.
                val appCall = handledCall ?: dialog.b().also {
                    X0.K_2.p(
                        it,
                        E0.v_2("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14.")
                    )
                }
                val host = dialog.a
                var intent: Intent? = null
                var requestCode = 0
                // A host that is an ActivityResultRegistryOwner launches through a launcher
                // registered under a key built from the request code; for example, code 0 gives
                // "facebook-dialog-request-0". Other hosts use startActivityForResult.
                if (host is ActivityResultRegistryOwner) {
                    val registry = host.activityResultRegistry
                    // Each read of the call's properties is gated by c1.a_2.b. A read that throws
                    // goes to c1.a_2.a and leaves intent null or requestCode at 0.
                    if (!c1.a_2.b(appCall)) {
                        try {
                            intent = appCall.c
                        } catch (e: Throwable) {
                            c1.a_2.a(appCall, e)
                        }
                    }
                    // With a null intent nothing is registered or launched in this branch.
                    if (intent != null) {
                        if (!c1.a_2.b(appCall)) {
                            try {
                                requestCode = appCall.a
                            } catch (e: Throwable) {
                                c1.a_2.a(appCall, e)
                            }
                        }
                        // The launcher is held in a Ref so that the X0.m_2 callback, built before
                        // registration, can reach the launcher assigned right after.
                        val launcherRef = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
                        val launcher = registry.register(
                            "facebook-dialog-request-$requestCode",
                            X0.n(),
                            X0.m_2(launcherRef, requestCode)
                        )
                        launcherRef.element = launcher
                        launcher.launch(intent)
                        appCall.b()
                    }
                    appCall.b()
                } else {
                    if (!c1.a_2.b(appCall)) {
                        try {
                            intent = appCall.c
                        } catch (e: Throwable) {
                            c1.a_2.a(appCall, e)
                        }
                    }
                    if (!c1.a_2.b(appCall)) {
                        try {
                            requestCode = appCall.a
                        } catch (e: Throwable) {
                            c1.a_2.a(appCall, e)
                        }
                    }
                    host.startActivityForResult(intent, requestCode)
                    appCall.b()
                }
            }

            // The remaining ids map to shareTo targets: 5 is Twitter, 0 is LinkedIn, and any other
            // unlisted id is WhatsApp.
            5 -> activity.shareTo(Content.TWITTER)
            0 -> activity.shareTo(Content.LINKEDIN)
            else -> activity.shareTo(Content.WHATSAPP)
        }
    }

    /**
     * Downloads imageUrl into a new PNG named after the current time in the app's external files
     * directory. For example, a clock of 1234 ms gives "1234.png". It then posts a FileProvider
     * uri for the file under the authority packageName plus ".provider". postValue is used because
     * this runs off the main thread.
     */
    private fun saveImage(mContext: Context, imageUrl: String, resultLiveData: MutableLiveData<Uri>) {
        try {
        val file = File(mContext.getExternalFilesDir(null), "${System.currentTimeMillis()}.png").also { it.createNewFile() }
        URL(imageUrl).let {
            val readableByteChannel: ReadableByteChannel = Channels.newChannel(it.openStream())
            FileOutputStream(file).apply {
                // transferFrom starts at file position 0 and is allowed up to Long.MAX_VALUE
                // bytes, so it copies the stream in one call.
                channel.transferFrom(readableByteChannel, 0, Long.MAX_VALUE)
                resultLiveData.postValue(FileProvider.getUriForFile(mContext, mContext.packageName + ".provider", file))
                flush()
                close()
            }
        }
        } catch (e: IOException) {
            // A failed download publishes no uri.
        }
    }

}
