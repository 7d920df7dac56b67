/*
 * Collects a flow only while the owner is started. The object registers itself as an observer when
 * constructed, launches a new collection in onStart and cancels it in onStop, so each restart
 * collects the flow anew.
 */
package com.telsano.sydaro.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FlowObserve<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    internal val collector: suspend (T) -> Unit,
) : DefaultLifecycleObserver {
    /**
     * This placeholder job lets onStop or cancel run before the first start.
     */
    private var job: Job = Job()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        job = owner.lifecycleScope.launch {
            flow.collect(collector)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job.cancel()
    }

    /**
     * Stops only the current collection; the observer stays registered, so the next onStart
     * collects again.
     */
    fun cancel() {
        job.cancel()
    }
}
