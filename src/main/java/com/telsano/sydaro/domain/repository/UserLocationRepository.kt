/*
 * Loads and exposes the user's location, and checks content geo-availability coordinates and
 * radius under a given mode.
 */
package com.telsano.sydaro.domain.repository

import android.location.Location
import com.telsano.sydaro.domain.model.GeoAvailabilityMode
import com.telsano.sydaro.domain.model.UserLocation

interface UserLocationRepository {
    /**
     * The caller supplies the location source as a suspending lambda that may yield null.
     */
    suspend fun loadUserLocation(onLocation: suspend () -> Location?)

    fun userLocation(): UserLocation

    fun channelHasGeoAvailability(
        contentGeoLatitudeAvailability: Double?,
        contentGeoLongitudeAvailability: Double?,
        contentGeoRadiusAvailability: Double?,
        geoAvailabilityMode: GeoAvailabilityMode
    ) : Boolean
}
