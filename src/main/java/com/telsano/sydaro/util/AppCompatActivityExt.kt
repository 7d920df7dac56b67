/*
 * Extension helpers that route fragment transactions, error display, logout, Cast messaging and
 * sharing through the host activity. Fragment work is deferred until the activity is resumed and
 * committed allowing state loss, with commit failures logged rather than thrown. Error and
 * cast-visibility helpers act only when the host is a MainActivity and do nothing otherwise. Cast
 * helpers obtain the shared CastContext through withCastContext, which reports failures to the
 * caller as a null result.
 */
package com.telsano.sydaro.util

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.facebook.login.LoginManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.telsano.sydaro.R
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.extension.logException
import com.telsano.sydaro.domain.model.BaseContent
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.pushnotification.NotificationDialog
import java.net.UnknownHostException
import timber.log.Timber

/**
 * Returns the block's result, or null when the fragment is detached or hosted by another activity,
 * so a null result cannot tell those cases apart from a block that itself returned null.
 */
inline fun <T> Fragment.withMainActivity(block: MainActivity.() -> T) =
    activity?.let {
        if (it is MainActivity) {
            block(it)
        } else {
            null
        }
    }

@Deprecated("Deprecated in android", replaceWith = ReplaceWith("androidx.fragment.app.FragmentTransaction.commitCatching"))
fun android.app.FragmentTransaction.commitCatching(allowStateLoss: Boolean = false) {
    runCatching {
        if (allowStateLoss) commitAllowingStateLoss() else commit()
    }.onFailure {
        it.logException("FragmentTransaction commitCatching")
    }
}

/**
 * Any exception thrown by commit or commitAllowingStateLoss is logged and swallowed, so callers
 * get no signal that the transaction did not run.
 */
fun FragmentTransaction.commitCatching(allowStateLoss: Boolean = false) {
    runCatching {
        if (allowStateLoss) commitAllowingStateLoss() else commit()
    }.onFailure {
        it.logException("FragmentTransaction commitCatching")
    }
}

@Deprecated("Deprecated in android", replaceWith = ReplaceWith("androidx.fragment.app.FragmentManager.inTransaction"))
fun android.app.FragmentManager.inTransaction(func: android.app.FragmentTransaction.() -> android.app.FragmentTransaction) =
    beginTransaction().func().commitCatching(true)

/**
 * Always commits allowing state loss, so a transaction made after the state is saved may be lost
 * if the activity is later restored.
 */
fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) =
    beginTransaction().func().commitCatching(true)

/**
 * Does nothing when the receiver is not an activity. The outer runCatching guards only the launch
 * call; the deferred transaction runs later and relies on commitCatching for its own failures.
 */
fun Context.replaceFragment(@IdRes container: Int, fragment: Fragment) {
    runCatching {
        if (this is AppCompatActivity) {
            // Waits until the activity is resumed and re-checks isFinishing, so no transaction is
            // started on an activity that is closing.
            lifecycleScope.launchWhenResumed {
                if (!isFinishing) {
                    supportFragmentManager.inTransaction { replace(container, fragment) }
                }
            }
        } else if (this is FragmentActivity) {
            lifecycleScope.launchWhenResumed {
                if (!isFinishing) {
                    supportFragmentManager.inTransaction { replace(container, fragment) }
                }
            }
        }
    }.onFailure {
        it.logException("Context replaceFragment")
    }
}

fun Context.removeFragment(fragment: Fragment) {
    runCatching {
        if (this is AppCompatActivity) {
            lifecycleScope.launchWhenResumed {
                if (!isFinishing) {
                    supportFragmentManager.inTransaction { remove(fragment) }
                }
            }
        } else if (this is FragmentActivity) {
            lifecycleScope.launchWhenResumed {
                if (!isFinishing) {
                    supportFragmentManager.inTransaction { remove(fragment) }
                }
            }
        }
    }.onFailure {
        it.logException("Context replaceFragment")
    }
}

//region Actions
fun FragmentActivity.addCastFragments() {
    // Silently returns unless hosted by MainActivity with a view model present.
    val mainActivity = this as? MainActivity ?: return
    val vm = mainActivity.viewModel ?: return
    // Updates only when the collapsed player is not already shown, which avoids emitting a
    // duplicate UI state; in both cases the expanded player ends up hidden.
    if (!vm.uiAppState.value.isCastPlayerCollapsedVisible) {
        vm.updateCastPlayerVisible(isCastPlayerExpandedVisible = false, isCastPlayerCollapsedVisible = true)
    }
}

fun FragmentActivity.removeCastFragments() {
    val mainActivity = this as? MainActivity ?: return
    val vm = mainActivity.viewModel ?: return
    vm.updateCastPlayerVisible(isCastPlayerExpandedVisible = false, isCastPlayerCollapsedVisible = false)
}

fun FragmentActivity.showError(exception: Throwable) {
    val navigation = (this as? MainActivity)?.navigation
    // An unknown host gets a dedicated connection message and is not logged; any other exception
    // gets the default error screen and is logged. Outside MainActivity navigation is null, so
    // nothing is shown, though other exceptions are still logged.
    if (exception is UnknownHostException) {
        navigation?.navigateToError("Por favor verifique sua conex\u00e3o", "Sem conex\u00e3o com o servidor")
    } else {
        navigation?.navigateToError()
        exception.logException("FragmentActivity showError")
    }
}

fun FragmentActivity.showSoftError(exception: Throwable) {
    launchUiSilent {
        // A null exception message yields a toast with no text.
        Toast.makeText(this@showSoftError, exception.message, Toast.LENGTH_SHORT).show()
    }
}

fun FragmentActivity.openVersionDialog(redirect: Boolean, message: String?) {
    // A null message falls back to the generic error string.
    NotificationDialog(redirect, message ?: getString(R.string.generic_error)).show(supportFragmentManager, null)
}

fun Fragment.showError(exception: Throwable) {
    // Logged here as well as in the activity variant, so a non-connection error is recorded twice.
    Timber.e(exception)
    launchUiSilent {
        activity?.showError(exception)
    }
}

fun Fragment.showSoftError(exception: Throwable) {
    launchUiSilent {
        activity?.showSoftError(exception)
    }
}
//endregion

//region Logout
fun MainActivity.doSocialUserLogout() {
    // If the Facebook logout throws, googleSignOut is skipped.
    runCatching {
        LoginManager.getInstance().logOut()
        googleSignOut()
    }.onFailure {
        it.logException("Login MainActivity doSocialUserLogout")
    }
}

fun MainActivity.doUserLogout(userRepository: UserRepository, doAfterLogout: () -> Unit = {}) {
    // Steps run in order and stop at the first exception, so a failure before the end skips the
    // remaining cleanup and doAfterLogout.
    runCatching {
        userRepository.setLoggedUser(null)
        navigation.popBackStack()
        detachPlayer()
        MyApplication.instance.playbackService?.release()
        doSocialUserLogout()
        doAfterLogout.invoke()
    }.onFailure {
        it.logException("MainActivity doUserLogout")
    }
}
//endregion

//region Cast
fun <T> Context?.withCastContext(
    doWithResult: (T?) -> Unit = {},
    doWithCastContext: CastContext.(context: Context) -> T
) {
    // A null context returns without calling doWithResult at all.
    this ?: return
    runCatching {
        val castContext = CastContext.getSharedInstance(this)
        // If doWithResult itself throws here, onFailure calls it a second time with null.
        doWithResult(castContext.doWithCastContext(this))
    }.onFailure {
        it.logException("Context withCastContext")
        doWithResult(null)
    }
}

fun CastContext.getFriendlyName(context: Context): String {
    val castSession: CastSession? = this.sessionManager.currentCastSession
    // Without an active session the default device name is used, then formatted into cast_text.
    val deviceName = castSession?.castDevice?.friendlyName ?: context.getString(R.string.cast_default_device_name)
    return context.getString(R.string.cast_text, deviceName)
}

fun Context.changeCastSlides(pid: String) = withCastContext {
    // getString resolves against the receiving Context, not the lambda parameter. The receiver app
    // id is set before any session call; without a current session both calls are skipped.
    setReceiverApplicationId(getString(R.string.chromecast_app_id))
    sessionManager.currentCastSession?.setMessageReceivedCallbacks(
            "urn:x-cast:com.sydaro.castdata"
    ) { castDevice, namespace, message ->
        Timber.d("$castDevice - $namespace - $message")
    }
    sessionManager.currentCastSession?.sendMessage(
            "urn:x-cast:com.sydaro.castdata",
            "{\"type\":\"SLIDE-SHOW\", \"value\": \"$pid\"}"
    )?.setResultCallback {
        Timber.d(it.toString())
    }
}

fun Context.onShareClick(channelPid: String?) {
    // The same channel segment appears twice; substringAfter returns the whole string when there
    // is no underscore, and a null channelPid is interpolated as the text null.
    val url = "https://www.sydaro.com.br/programa/${channelPid?.substringAfter("_")}/${channelPid?.substringAfter("_")}".lowercase()
    val urlWithoutAccents = url.unaccent()
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, urlWithoutAccents)
        type = "text/plain"
    }
    val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_screen_title))
    startActivity(shareIntent)
}

fun Context.onShareClickWithShareActivity(
        channelPid: String?,
        content: BaseContent?,
        type: String = "episode"
) {
    // Example: a content pid of LIV_9 yields the path /ao_vivo/9. A channel CH_News with type
    // program and pid EP_12 yields /programa/news/12, and any other type uses /colunista.
    val isLive = content?.pid?.contains("LIV") == true
    val url = "https://www.sydaro.com.br${
        when {
            isLive -> ""
            type == "program" -> "/programa"
            else -> "/colunista"
        }
    }/${
        if (isLive) "ao_vivo" else channelPid?.substringAfter("_")
    }/${content?.pid?.substringAfter("_")}".lowercase()
    val urlWithoutAccents = url.unaccent()

    // The target activity is looked up by class name at runtime, so a missing class throws
    // ClassNotFoundException here.
    val shareIntent = Intent(this, Class.forName("com.telsano.sydaro.share.ShareActivity")).apply {
        putExtra("SHARE_LINK", urlWithoutAccents)
        putExtra("SHARE_CONTENT_TITLE", content?.title)
        putExtra("SHARE_CONTENT_IMAGE", content?.image?.getImageUrl(Image.Type.Background))
    }
    startActivity(shareIntent)
}
//endregion
