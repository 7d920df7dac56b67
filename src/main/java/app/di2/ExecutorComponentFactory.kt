/*
 * Fetches an Executor from the component container under one of four qualifiers, picked by an
 * integer kind, and returns it wrapped as a coroutine dispatcher. The companion holds one shared
 * factory for each kind, so callers use a ready instance instead of building one.
 */
package app.di2

import java.util.concurrent.Executor
import components.ComponentFactory
import components.Qualified
import container.ComponentContainer
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.PrimaryExecutor
import qualifiers.QuaternaryExecutor
import qualifiers.SecondaryExecutor
import qualifiers.TertiaryExecutor

/**
 * Turns the executor registered under the qualifier selected by [qualifierKind]
 * into a coroutine dispatcher.
 */
class ExecutorComponentFactory(val qualifierKind: Int) : ComponentFactory {

    /**
     * Kinds 0, 1 and 2 are checked in turn. The cast throws ClassCastException if the container
     * returns something that is not an Executor.
     */
    override fun create(c: ComponentContainer): Any {
        if (qualifierKind == 0) {
            return (
                c.get(Qualified(PrimaryExecutor::class.java, Executor::class.java)) as Executor
            ).asCoroutineDispatcher()
        }
        if (qualifierKind == 1) {
            return (
                c.get(Qualified(SecondaryExecutor::class.java, Executor::class.java)) as Executor
            ).asCoroutineDispatcher()
        }
        if (qualifierKind == 2) {
            return (
                c.get(Qualified(TertiaryExecutor::class.java, Executor::class.java)) as Executor
            ).asCoroutineDispatcher()
        }
        // Every other kind, such as 3, -1 or 9, ends here and uses the quaternary executor.
        return (
            c.get(Qualified(QuaternaryExecutor::class.java, Executor::class.java)) as Executor
        ).asCoroutineDispatcher()
    }

    companion object {
        val KIND_0 = ExecutorComponentFactory(0)
        val KIND_1 = ExecutorComponentFactory(1)
        val KIND_2 = ExecutorComponentFactory(2)
        val KIND_3 = ExecutorComponentFactory(3)
    }
}
