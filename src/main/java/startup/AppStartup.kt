package startup

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Called by MyApplication.onCreate between the analytics set-up and the Koin start. Nothing in the
 * tree implies any work for it (it takes no context), so it is a guard that lets the start run
 * once per process and does nothing else.
 */
object AppStartup {
    private val initialized = AtomicBoolean(false)

    fun initialize() {
        initialized.compareAndSet(false, true)
    }
}
