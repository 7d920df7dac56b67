package initialization

import java.util.concurrent.atomic.AtomicBoolean

/** Guards the one-time ThreeTen time-zone set-up done at app start. */
object StartupInitializer {
    val initialized = AtomicBoolean(false)
}
