/*
 * Queues blocks to run later on the main looper's thread, from any calling thread.
 */
package com.dailymotion.player.android.sdk

import android.os.Handler
import android.os.Looper

internal typealias MainThreadDispatchRunBlock = () -> Unit

internal class MainThreadDispatcher {

    private val handler = Handler(Looper.getMainLooper())

    fun post(block: MainThreadDispatchRunBlock) {
        handler.post(block)
    }
}
