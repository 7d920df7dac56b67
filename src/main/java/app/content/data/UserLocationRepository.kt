/*
 * Checks a point against a stored circular geo area according to a mode, and saves the user's
 * location to shared preferences. The check reads the area center from LocationStorage and
 * compares a great-circle distance with a radius.
 */
package app.content.data

import android.location.Location
import app.location.LocationStorage
import app.model.GeoAvailabilityMode
import app.player.PlayerStateUtils
import app.repository.GeoAvailabilityChecker

class UserLocationRepository(val storage: LocationStorage) : GeoAvailabilityChecker {

    /**
     * d and d2 are compared with the center latitude and longitude and d3 with the distance in
     * meters; Disabled always returns true, while any null coordinate or radius returns false in
     * every other mode, even AllowOutsideArea.
     */
    override fun isWithinGeoAvailability(d: Double?, d2: Double?, d3: Double?, geoAvailabilityMode: GeoAvailabilityMode): Boolean {
        if (geoAvailabilityMode == GeoAvailabilityMode.Disabled) {
            return true
        }
        val geoArea = storage.getGeoArea()
        if (geoArea.latitude != null && geoArea.longitude != null && d != null && d2 != null && d3 != null) {
            val area = storage.getGeoArea()
            val latitude = area.latitude
            val longitude = area.longitude
            val inside: Boolean
            if (latitude != null && d == latitude && longitude != null && d2 == longitude) {
                inside = true
            } else {
                val latitudeRadians = PlayerStateUtils.toRadians(d)
                val centerLatSin = area.centerLatSin
                val centerLatCos = area.centerLatCos
                // Without the center's cached latitude sine and cosine the point counts as
                // outside.
                inside = if (centerLatSin != null && centerLatCos != null && longitude != null) {
                    val deltaLongitudeRadians = PlayerStateUtils.toRadians(d2 - longitude)
                    // great-circle distance to the area center, in meters
                    val distance = (Math.acos(Math.cos(deltaLongitudeRadians) * (Math.cos(latitudeRadians) * centerLatCos) + Math.sin(latitudeRadians) * centerLatSin) / Math.PI * 180 * 60 * 1.1515 * 1.609344 * 1000).toLong()
                    // Degrees times 60 times 1.1515 give statute miles, then times 1.609344 and
                    // 1000 give meters; toLong truncates, so 500.9 m becomes 500 and counts as
                    // inside a 500 m radius.
                    distance <= d3
                } else {
                    false
                }
            }
            // AllowInsideArea needs inside, AllowOutsideArea needs outside, and any other mode
            // passes either way.
            if ((geoAvailabilityMode != GeoAvailabilityMode.AllowInsideArea || inside) &&
                (geoAvailabilityMode != GeoAvailabilityMode.AllowOutsideArea || !inside)) {
                return true
            }
        }
        return false
    }

    override suspend fun saveUserLocation(clickHandler: suspend () -> Location?) {
        try {
            // A null location saves nothing; any Throwable from the callback or the writes is
            // caught here.
            val lastLocation = clickHandler()
            if (lastLocation != null) {
                val latitude = lastLocation.latitude
                val longitude = lastLocation.longitude
                val radians = PlayerStateUtils.toRadians(latitude)
                Math.sin(radians)
                Math.cos(radians)
                val string = latitude.toString()
                val string2 = longitude.toString()
                val editorEdit = storage.preferences.edit()
                editorEdit.putString("USER_LOCATION_LATITUDE_KEY", string)
                editorEdit.putString("USER_LOCATION_LONGITUDE_KEY", string2)
                editorEdit.apply()
            }
        } catch (th: Throwable) {
            o7.a_2.a.n("UserLocationRepository")
            f1.x_2.h()
        }
    }
}
