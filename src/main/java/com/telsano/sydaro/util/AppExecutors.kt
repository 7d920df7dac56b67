/*
 * Groups three coroutine contexts: Dispatchers.Default for io work, a dedicated network thread
 * pool, and Dispatchers.Main for UI work.
 */
package com.telsano.sydaro.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newFixedThreadPoolContext

class AppExecutors(
    val ioContext: CoroutineContext = Dispatchers.Default,
    val networkContext: CoroutineContext = newFixedThreadPoolContext(THREAD_COUNT, "networkIO"),
    val uiContext: CoroutineContext = Dispatchers.Main
)
