package provider

import org.koin.core.context.GlobalContext

/**
 * The initializer of one of MyApplication's lazy values ([kind] 1). MyApplication never reads that
 * value, so its type can't be told from use; it stands for a dependency the application looks up
 * once, and gives the started Koin container it would be taken from.
 */
class LazyInitializer(private val captured: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = GlobalContext.get()
}
