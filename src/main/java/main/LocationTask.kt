package main

import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.data.util.onLocation
import com.telsano.sydaro.domain.repository.UserLocationRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once coarse location is granted: stores the device's last location through the
 * user-location repository held by [locationDependency]. [completion] is unused.
 */
class LocationTask(
    private val locationDependency: Lazy<Any?>,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (locationDependency.value as UserLocationRepository).loadUserLocation { activity.onLocation() }
    }
}
