/*
 * Extensions on Context for orientation checks, opening a URL through a chooser, back navigation,
 * system-bar visibility, picture-in-picture availability and a media error toast. toggleSystemBars
 * ties into the Activity extensions: by default it reads isLandscape and then hides or shows the
 * bars. Failures while opening a URL, and media errors, are reported to the user as toasts.
 */
package com.telsano.sydaro.domain.extension

import android.app.Activity
import android.app.AppOpsManager
import android.app.AppOpsManager.OPSTR_PICTURE_IN_PICTURE
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity

import com.telsano.sydaro.domain.R

/**
 * Equal width and height returns false, so a square display counts as not landscape.
 */
fun Context.isLandscape(): Boolean = resources.displayMetrics.run {
    widthPixels > heightPixels
}

fun Context.openBrowserIntent(url: String?) {
    // A null url makes require throw, and onFailure catches it the same way as a failing
    // startActivity, for example when no app can handle the intent; every failure ends in the
    // error toast.
    runCatching {
        require(url != null)
        startActivity(
            Intent.createChooser(
                getActionViewIntent(url),
                getString(R.string.open_browser)
            )
        )
    }.onFailure {
        Toast.makeText(this@openBrowserIntent, R.string.open_browser_error, Toast.LENGTH_SHORT)
            .show()
    }
}

private fun getActionViewIntent(url: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()))

/**
 * A null context, or one that is not a ComponentActivity, is ignored; AppCompatActivity is also a
 * ComponentActivity, so both branches make the same call.
 */
fun Context?.onBackPressed() {
    when (this) {
        is AppCompatActivity -> onBackPressedDispatcher.onBackPressed()
        is ComponentActivity -> onBackPressedDispatcher.onBackPressed()
    }
}

/**
 * The default argument is evaluated at each call, and a non-Activity context does nothing.
 */
fun Context.toggleSystemBars(isLandscape: Boolean = isLandscape()) {
    (this as? Activity)?.run {
        when {
            isLandscape -> hideSystemBars()
            else -> showSystemBars()
        }
    }
}

/**
 * Gets whether the device has the Picture In Picture enabled (allowed) under the Settings
 * @return  true <- when PIP is allowed (enabled)
 */
fun Context.hasPIPPermission() = when {
    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager.hasSystemFeature(
        PackageManager.FEATURE_PICTURE_IN_PICTURE
    )) -> {
        // If the service is missing, the null comparison below is true ("not allowed"), so the
        // result ends up false.
        val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
        // The inner value means "not allowed"; it is negated and also requires API 26 or later, so
        // true comes only from O or newer with the feature present and the op mode equal to
        // MODE_ALLOWED.
        when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) -> appOpsManager?.unsafeCheckOpNoThrow(
                OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName
            ) != AppOpsManager.MODE_ALLOWED
            else -> @Suppress("DEPRECATION") appOpsManager?.checkOpNoThrow(
                OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName
            ) != AppOpsManager.MODE_ALLOWED
        }.let { Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !it }
    }

    else -> false
}

/**
 * A null context shows nothing.
 */
fun Context?.showGenericMediaErrorToast() {
    this?.apply {
        Toast.makeText(this, R.string.load_media_error, Toast.LENGTH_LONG).show()
    }
}
