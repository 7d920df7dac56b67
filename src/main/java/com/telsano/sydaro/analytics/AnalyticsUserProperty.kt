/*
 * Holds the five user properties sent with analytics, each a String that defaults to empty. They
 * are either passed in directly or copied from an AnalyticsEvent, and getHash turns them into a
 * map with snake_case keys.
 */
package com.telsano.sydaro.analytics

data class AnalyticsUserProperty(
        val upUserDeviceType: String = "",
        val upUserType: String = "",
        val upUserGenre: String = "",
        val upUserAgeRange: String = "",
        val upUserLastLocation: String = "") {

    /**
     * Takes the user type's typeLabel and the genre's value rather than the objects themselves, so
     * every property stays a String.
     */
    constructor(event: AnalyticsEvent) :this (
            event.sydaro_user_device_type,
            event.sydaro_user_type.typeLabel,
            event.sydaro_user_genre.value,
            event.sydaro_user_age_range,
            event.sydaro_user_last_location
    )

    /**
     * Builds a new HashMap on each call, and every key carries the up_ prefix.
     */
    fun getHash(): HashMap<String, String> =
            hashMapOf(
                    "up_user_device_type" to upUserDeviceType,
                    "up_user_type" to upUserType,
                    "up_user_genre" to upUserGenre,
                    "up_user_age_range" to upUserAgeRange,
                    "up_user_last_location" to upUserLastLocation
            )
}
