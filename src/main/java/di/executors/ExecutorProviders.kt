/*
 * Firebase component factories that look up the executor qualified by the Background, Lightweight,
 * Blocking or UiThread annotation and wrap it as a coroutine dispatcher. The kind given at
 * construction selects the qualifier, and the companion holds one shared factory for each
 * qualifier.
 */
package di.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Component factories that expose a qualified [Executor] as a coroutine dispatcher.
 */

class ExecutorProviders(val kind: Int) : ComponentFactory<Any> {
    override fun create(container: ComponentContainer): Any {
        val executor = container.get(
            Qualified.qualified(
                when (kind) {
                    // Any kind other than 0, 1 or 2 falls to UiThread, which is why
                    // uiExecutorProvider passes 3 without a named constant.
                    BACKGROUND ->  Background::class.java
                    LIGHTWEIGHT -> Lightweight::class.java
                    BLOCKING -> Blocking::class.java
                    else -> UiThread::class.java
                },
                Executor::class.java,
            ),
        )
        // Each create call wraps the executor in a new dispatcher, typed as Any to match
        // ComponentFactory<Any>.
        return (executor as Executor).asCoroutineDispatcher()
    }

    companion object {
        private const val BACKGROUND = 0
        private const val LIGHTWEIGHT = 1
        private const val BLOCKING = 2

        /**
         * JvmField exposes these as static fields for Java callers.
         */
        @JvmField
        val backgroundExecutorProvider = ExecutorProviders(BACKGROUND)
        @JvmField
        val lightweightExecutorProvider = ExecutorProviders(LIGHTWEIGHT)
        @JvmField
        val blockingExecutorProvider = ExecutorProviders(BLOCKING)
        @JvmField
        val uiExecutorProvider = ExecutorProviders(3)
    }
}
