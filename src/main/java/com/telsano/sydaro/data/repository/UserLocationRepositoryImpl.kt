/*
 * Stores the device location through a local data source and decides whether geo-restricted
 * content is available at that location. A caller first runs loadUserLocation, which saves
 * whatever location its callback supplies. channelHasGeoAvailability then reads that stored
 * location. It works out the great-circle distance to the content's centre point and checks it
 * against the content's radius and availability mode.
 */
package com.telsano.sydaro.data.repository

import android.location.Location
import com.telsano.sydaro.data.local.UserLocationLocalDataSource
import com.telsano.sydaro.domain.extension.degreeToRadians
import com.telsano.sydaro.domain.extension.radiansToDegree
import com.telsano.sydaro.domain.model.GeoAvailabilityMode
import com.telsano.sydaro.domain.model.UserLocation
import com.telsano.sydaro.domain.repository.UserLocationRepository
import timber.log.Timber
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

class UserLocationRepositoryImpl(
    private val localDataSource: UserLocationLocalDataSource
) : UserLocationRepository {

    private val radius = 60
    private val degreeToNauticalMileReference = 1.1515
    private val nauticalMileToMeterReference = 1.609344
    private val meterToKilometerReference = 1000

    /**
     * If the callback fails or returns null, the stored location stays as it was. A failure is
     * logged and not rethrown.
     */
    override suspend fun loadUserLocation(onLocation: suspend () -> Location?) {
        runCatching {
            onLocation()?.let {
                localDataSource.userLocation =
                    UserLocation(
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
            }
        }.onFailure {
            Timber.tag("UserLocationRepository").e(it)
        }
    }

    override fun userLocation(): UserLocation = localDataSource.userLocation

    override fun channelHasGeoAvailability(
        contentGeoLatitudeAvailability: Double?,
        contentGeoLongitudeAvailability: Double?,
        contentGeoRadiusAvailability: Double?,
        geoAvailabilityMode: GeoAvailabilityMode
    ): Boolean {
        // Disabled is checked first, so content stays available even when no location has been
        // stored.
        if (geoAvailabilityMode == GeoAvailabilityMode.Disabled)
            return true

        // In every other mode, a missing user location or any missing area value makes the content
        // unavailable.
        if (!userLocation().hasLocation)
            return false

        if (
            contentGeoLatitudeAvailability == null ||
            contentGeoLongitudeAvailability == null ||
            contentGeoRadiusAvailability == null
        ) {
            return false
        }

        val userLocationInsideOfChannelArea = isUserLocationInsideOfChannelArea(
            availabilityRadius = contentGeoRadiusAvailability,
            channelLatitude = contentGeoLatitudeAvailability,
            channelLongitude = contentGeoLongitudeAvailability
        )

        // The two area modes block on opposite results, and any other mode that reaches this point
        // allows the content.
        return when {
            geoAvailabilityMode == GeoAvailabilityMode.AllowInsideArea &&
                !userLocationInsideOfChannelArea -> false

            geoAvailabilityMode == GeoAvailabilityMode.AllowOutsideArea &&
                userLocationInsideOfChannelArea -> false

            else -> true
        }
    }

    /**
     * Uses the spherical law of cosines, with the user's latitude sine and cosine read ready-made
     * from the stored location.
     */
    private fun isUserLocationInsideOfChannelArea(
        availabilityRadius: Double,
        channelLatitude: Double,
        channelLongitude: Double
    ): Boolean {
        val userLocation = localDataSource.userLocation

        // Identical coordinates count as inside before any trigonometry runs.
        if (
            channelLatitude == userLocation.latitude &&
            channelLongitude == userLocation.longitude
        ) return true

        val channelLongitudeDegreeToRadians = channelLatitude.degreeToRadians()

        // If any of these values is missing, the result is "not inside", so AllowOutsideArea would
        // then allow the content.
        val userLatitudeSin = userLocation.latitudeSin ?: return false
        val userLatitudeCos = userLocation.latitudeCos ?: return false
        val userLongitude = userLocation.longitude ?: return false
        val userLongitudeChannelToRadians = (channelLongitude - userLongitude).degreeToRadians()

        val acosInput = (
            (sin(channelLongitudeDegreeToRadians) * userLatitudeSin) +
                (cos(channelLongitudeDegreeToRadians) * userLatitudeCos * cos(userLongitudeChannelToRadians))
        )

        // Example: a central angle of 1 degree gives 1 × 60 × 1.1515 × 1.609344 × 1000 ≈ 111189
        // after truncation to Long.
        val distanceInMeters =
            ((acos(acosInput).radiansToDegree() * radius) * degreeToNauticalMileReference * nauticalMileToMeterReference * meterToKilometerReference).toLong()
        // The radius is compared as a raw number against this truncated value, and a distance
        // equal to the radius counts as inside.
        return distanceInMeters <= availabilityRadius
    }
}
