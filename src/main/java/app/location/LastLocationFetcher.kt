/*
 * Returns the device's last known location from the fused location provider when coarse location
 * permission is held. Without that permission it returns null and does not ask for permission.
 */
package app.location

import android.Manifest
import android.location.Location
import androidx.core.content.PermissionChecker
import com.google.android.gms.location.LocationServices
import com.telsano.sydaro.application.MyApplication
import kotlinx.coroutines.tasks.await

class LastLocationFetcher(private val application: MyApplication) {

    suspend fun fetch(): Location? =
        if (PermissionChecker.checkSelfPermission(
                application,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            // await suspends until the task completes. The task's result can itself be null when
            // no location is cached.
            LocationServices.getFusedLocationProviderClient(application).lastLocation.await()
        } else {
            null
        }
}
