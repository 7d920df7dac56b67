/*
 * Helpers that start coroutines on new unowned scopes or a lifecycle scope, optionally wrapping
 * the work in a view's showLoading and hideLoading calls on the main thread, and printing or
 * dropping exceptions instead of letting them propagate.
 */
package com.telsano.sydaro.util

import androidx.lifecycle.LifecycleCoroutineScope
import com.telsano.sydaro.base.BaseView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launch coroutine com fallback seguro para BaseView.
 */
fun <T> launchSilent(
    context: CoroutineContext = Dispatchers.Default,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    view: BaseView<T>? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    try {
        // Each call builds a new scope with no parent, so the job is not cancelled with any
        // screen; the outer catch covers only failures while launching.
        CoroutineScope(context).launch(context = context, start = start) {
            // Exceptions from showLoading or block are printed here, so hideLoading below still
            // runs after a failure.
            try {
                withContext(Dispatchers.Main) { view?.showLoading() }
                block()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) { view?.hideLoading() }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T> launchNotSilent(
    context: CoroutineContext = Dispatchers.Default,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    view: BaseView<T>? = null,
    block: suspend CoroutineScope.() -> Unit
): Job? {
    return try {
        CoroutineScope(context).launch(context = context, start = start) {
            withContext(Dispatchers.Main) { view?.showLoading() }
            // With no catch here, an exception from block skips hideLoading and leaves the
            // coroutine.
            block()
            withContext(Dispatchers.Main) { view?.hideLoading() }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The result is null only when launching itself throws; otherwise the caller gets the Job.
        null
    }
}

/**
 * Cria uma coroutine simples.
 */
fun launchSilent(
    context: CoroutineContext = Dispatchers.Default,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    try {
        CoroutineScope(context).launch(context = context, start = start) {
            block()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun launchUiSilent(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    CoroutineScope(Dispatchers.Main).launch(context = Dispatchers.Main, start = start, block = block)
}

@Throws(InterruptedException::class)
fun <T> runBlockingSilent(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
) {
    // Blocks the calling thread until block finishes; the T it returns is discarded.
    runBlocking(context, block)
}

fun LifecycleCoroutineScope.launchDelayed(
    delayMs: Long = 1000,
    block: () -> Unit
) {
    // The body waits while the lifecycle is below STARTED, so the delay and block run only once
    // the owner has started.
    this.launchWhenStarted {
        delay(delayMs)
        withContext(Dispatchers.Main) { block() }
    }
}

fun launchDelayed(
    delayMs: Long = 2000,
    block: () -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        delay(delayMs)
        withContext(Dispatchers.Main) {
            // runCatching drops any exception from block without logging it.
            runCatching { block() }
        }
    }
}
