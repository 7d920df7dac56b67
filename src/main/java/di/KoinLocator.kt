package di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The application's Koin container, for components that resolve their dependencies themselves. */
object KoinLocator {
    fun koin(): Koin = GlobalContext.get()
}
