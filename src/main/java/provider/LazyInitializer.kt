package provider

import com.telsano.sydaro.domain.repository.UserLocationRepository
import org.koin.core.context.GlobalContext

/**
 * The initializer of one of MyApplication's lazy values ([kind] 1): the user-location repository
 * that app.location.LocationUpdater saves the last location through at each foreground start.
 */
class LazyInitializer(private val captured: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = GlobalContext.get().get<UserLocationRepository>()
}
