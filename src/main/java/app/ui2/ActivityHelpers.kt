/*
 * Provides shared helpers that run UI and session work behind failure guards: fragment commits,
 * logout, error navigation, cast-context access and host-activity lookup. Most helpers wrap their
 * work in runCatching and send any caught throwable to Crashlytics with a fixed tag, so callers
 * never see the exception. doUserLogout runs the session teardown in a fixed order and calls
 * doSocialUserLogout near its end, while showError reaches the error screen through the
 * MainActivity navigation controller. The cast helpers and withMainActivity do nothing or return
 * null when the context or host activity is missing.
 */
package app.ui2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.auth.Crashlytics
import app.coroutines.CoroutineLauncher
import app.date.DateFactory
import app.login.AuthClient
import app.model.Song
import app.navigation2.ErrorArgs
import app.navigation2.ErrorRoute
import app.session.SessionRepository
import com.google.android.gms.cast.framework.CastContext
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.base.MainActivity
import java.net.UnknownHostException

fun FragmentTransaction.commitCatching(
    allowStateLoss: Boolean
) {
    // Both commit variants run inside runCatching, so any throwable from the commit is reported
    // and swallowed and the caller carries on as if the commit had succeeded.
    val result = runCatching {
        if (allowStateLoss) {
            commitAllowingStateLoss()
        } else {
            commit()
        }
    }
    result.exceptionOrNull()?.let { throwable ->
        Crashlytics.report("FragmentTransaction commitCatching", "FragmentTransaction commitCatching", throwable)
    }
}

fun doSocialUserLogout(activity: MainActivity) {
    // Both sign-outs share one runCatching, so if the AuthClient logout throws, the Google sign-in
    // client is never signed out and only the error is reported.
    runCatching {
        AuthClient.instance.get().logOut()
        activity.mGoogleSignInClient.signOut()
    }.exceptionOrNull()?.let { throwable ->
        Crashlytics.report("Login MainActivity doSocialUserLogout", "Login MainActivity doSocialUserLogout", throwable)
    }
}

fun doUserLogout(
    activity: MainActivity,
    userRepository: SessionRepository,
    onLogout: () -> Unit
) {
    // Steps run in this order inside one runCatching: clear the stored session, reset navigation
    // to home, deactivate a Song session, reset cast state, disable the date controller, sign out
    // of social providers, then call onLogout. A throw at any step skips every later step,
    // including onLogout, and is only reported.
    runCatching {
        userRepository.saveSession(null)
        activity.navigateController.clearBackStackAndGoHome()
        val session = activity.sessionObserver.obtainSession()
        if (session is Song) {
            activity.sessionObserver.setActive(false)
        }
        activity.castViewModel.reset()
        val application = MyApplication.instance
        val controller = DateFactory.get().controller
        controller?.setEnabled(false)
        // doSocialUserLogout catches its own failures, so a failed social sign-out does not stop
        // onLogout from running.
        doSocialUserLogout(activity)
        onLogout()
    }.exceptionOrNull()?.let { throwable ->
        Crashlytics.report("MainActivity doUserLogout", "MainActivity doUserLogout", throwable)
    }
}

fun showError(
    activity: FragmentActivity?,
    exception: Throwable
) {
    val mainActivity = activity as? MainActivity
    val navigateController = mainActivity?.navigateController
    // An UnknownHostException shows the fixed no-connection message and is not reported; every
    // other throwable shows the error route with null args and is reported.
    if (exception is UnknownHostException) {
        // With a null activity or a host that is not MainActivity, no error screen is shown.
        if (navigateController != null) {
            navigateController.navigate.show(
                ErrorArgs("Por favor verifique sua conexão", "Sem conexão com o servidor"),
                ErrorRoute.ERROR,
                true
            )
        }
    } else {
        if (navigateController != null) {
            navigateController.navigate.show(
                ErrorArgs(null, null),
                ErrorRoute.ERROR,
                true
            )
        }
        // Reporting happens even when no navigation controller is available.
        Crashlytics.report("FragmentActivity showError", "FragmentActivity showError", exception)
    }
}

fun Fragment.showError(e1: Throwable?) {
    CoroutineLauncher.launch(ItemImageUpdater(this, e1, null))
}

fun showErrorAsync(activity: FragmentActivity?, e1: Throwable?) {
    CoroutineLauncher.launch(ItemImageClickLambda(activity, e1, null))
}

fun Context?.withCastContext(onResult: (Any?) -> Any?, block: (CastContext, Context) -> Any?) {
    // A null receiver returns at once without calling onResult.
    val context = this ?: return
    val result = runCatching {
        val instance = CastContext.getSharedInstance(context)
        onResult.invoke(block.invoke(instance, context))
    }
    result.exceptionOrNull()?.let { e1 ->
        Crashlytics.report("Context withCastContext", "Context withCastContext", e1)
        // On any failure, whether from getSharedInstance, block or onResult itself, onResult is
        // called again with null; a throw from this second call is not caught.
        onResult.invoke(null)
    }
}

fun Context?.runWithCastContext(block: (CastContext, Context) -> Any?) {
    // Same guard as withCastContext but with no result callback; failures are reported under the
    // withCastContext tag.
    val context = this ?: return
    val result = runCatching {
        val instance = CastContext.getSharedInstance(context)
        block.invoke(instance, context)
    }
    result.exceptionOrNull()?.let { e1 ->
        Crashlytics.report("Context withCastContext", "Context withCastContext", e1)
    }
}

fun Fragment.withMainActivity(block: (MainActivity) -> Any?): Any? {
    var result: Any?
    val hostActivity = this.activity
    // Returns null when the fragment is detached or hosted by another activity type, so a null
    // result can also mean that block itself returned null.
    val mainActivity = hostActivity as? MainActivity
    if (mainActivity != null) {
        result = block.invoke(mainActivity)
    } else {
        result = null
    }
    return result
}
