/*
 * Fetches the last location on demand for the user location repository.
 */
package app.location

import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.domain.repository.UserLocationRepository
import kotlinx.coroutines.CoroutineScope

class LocationUpdater(private val application: MyApplication) {
    suspend fun CoroutineScope.updateLocation() {
        // The value of lazyProvider is cast to UserLocationRepository, so it must implement that
        // type. The repository receives a function that runs the fetch, not an already fetched
        // location.
        application.lazyProvider.value.also {
            val locationFetcher = LastLocationFetcher(application)
            (it as UserLocationRepository).loadUserLocation { locationFetcher.fetch() }
        }
    }
}
