package com.telsano.sydaro.domain.extension

import android.app.Activity
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Hides status and navigation bars; a swipe from the edge shows them only transiently, so
 * immersive landscape playback is kept.
 */
fun Activity.hideSystemBars() {
    val controller = WindowCompat.getInsetsController(window, window.decorView)

    controller.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    controller.hide(WindowInsetsCompat.Type.systemBars())
}

/**
 * Undoes hideSystemBars, restoring the bars and their default touch behaviour.
 */
fun Activity.showSystemBars() {
    val controller = WindowCompat.getInsetsController(window, window.decorView)

    controller.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH

    controller.show(WindowInsetsCompat.Type.systemBars())
}

/**
 * Sets this [Activity]'s Screen On and will apply the [on] parameter or default value which is false if omitted
 * @param on the boolean parameter that will switch the ScreenOn state
 */
@Suppress("DEPRECATION")
fun Activity.toggleScreenOn(on: Boolean = false) {
    // A null window is ignored, so calling this before attach or after finish does nothing.
    window?.apply {
        when {
            on -> addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else -> clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
