/*
 * Adds two View helpers. One sends a synthetic press and release after half a second. The other
 * debounces clicks: it removes the click listener, runs the action, and puts a listener back two
 * seconds later on the main thread.
 */
package com.telsano.sydaro.domain.extension

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun View.fakeTouchEvent() {
    CoroutineScope(Dispatchers.IO).launch {
        delay(500)
        withContext(Dispatchers.Main) {
            val eventTime = SystemClock.uptimeMillis()
            // For a 400x800 view the tap lands at (100, 200). Before layout, width and height are
            // 0, so it lands at (0, 0).
            val webX = (width / 4).toFloat()
            val webY = (height / 4).toFloat()
            // press
            dispatchTouchEvent(
                MotionEvent.obtain(
                    eventTime, eventTime,
                    MotionEvent.ACTION_DOWN, webX, webY, 0
                )
            )
            // lift
            dispatchTouchEvent(
                MotionEvent.obtain(
                    eventTime, eventTime,
                    MotionEvent.ACTION_UP, webX, webY, 0
                )
            )
        }
    }
}

// Runs the block, then ignores further clicks for two seconds before re-arming the listener.
private fun installSingleClickListener(view: View, block: () -> Unit) {
    // Clearing the listener first means taps during the block and the two-second wait do nothing.
    view.setOnClickListener(null)
    block()
    CoroutineScope(Dispatchers.IO).launch {
        delay(2000)
        withContext(Dispatchers.Main) {
            runCatching {
                view.setOnClickListener {
                    // The restored listener calls back into this function, so each accepted click
                    // repeats the clear, run and wait cycle.
                    installSingleClickListener(view, block)
                }
            }
        }
    }
}

fun View.setOnSingleClickListener(block: () -> Unit) {
    setOnClickListener {
        installSingleClickListener(this, block)
    }
}
