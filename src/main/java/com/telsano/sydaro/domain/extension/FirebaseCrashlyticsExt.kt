package com.telsano.sydaro.domain.extension

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

/**
 * The title becomes both the log tag and the wrapper's message, with this as the cause, which may
 * be null; runCatching swallows any failure from logging or from recording.
 */
fun Throwable?.logException(title: String) {
    val exception = Exception(title, this)
    runCatching {
        Timber.tag(title).e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
