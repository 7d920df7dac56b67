package registry

import org.threeten.bp.zone.ZoneRulesInitializer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * ThreeTen's zone-rules initializer registry: the same two flags that ZoneRulesInitializer keeps
 * (whether the zone rules were already loaded, and which initializer loads them). The app sets its
 * initializer here before any zone is used.
 */
object InitializerRegistry {
    val initialized: AtomicBoolean = state("INITIALIZED")
    val initializer: AtomicReference<ZoneRulesInitializer?> = state("INITIALIZER")

    @Suppress("UNCHECKED_CAST")
    private fun <T> state(name: String): T =
        ZoneRulesInitializer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as T
}
