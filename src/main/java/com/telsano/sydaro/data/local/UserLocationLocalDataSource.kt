/*
 * Persists the user's latitude and longitude in SharedPreferences as two strings and rebuilds a
 * UserLocation from them on every read.
 */
package com.telsano.sydaro.data.local

import android.content.SharedPreferences
import androidx.core.content.edit
import com.telsano.sydaro.domain.model.UserLocation

class UserLocationLocalDataSource(private val preferences: SharedPreferences) {

    private val userLocationLatitudeKey = "USER_LOCATION_LATITUDE_KEY"

    private val userLocationLongitudeKey = "USER_LOCATION_LONGITUDE_KEY"

    var userLocation: UserLocation
    get() {
        val latitude = preferences.getString(userLocationLatitudeKey, null)?.toDoubleOrNull()
        val longitude = preferences.getString(userLocationLongitudeKey, null)?.toDoubleOrNull()
        return UserLocation(latitude, longitude)
    }
    set(value) {
        val latitude = value.latitude?.toString()
        val longitude = value.longitude?.toString()
        preferences.edit {
            putString(userLocationLatitudeKey, latitude)
            putString(userLocationLongitudeKey, longitude)
        }
    }
}
