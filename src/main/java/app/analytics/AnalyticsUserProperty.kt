/*
 * Holds the five user fields that AnalyticsManager compares by data-class equality to decide
 * whether to rewrite Firebase user properties, and turns them into a map keyed by up_ property
 * names.
 */
package app.analytics

data class AnalyticsUserProperty(
    val upUserDeviceType: String,
    val upUserType: String,
    val upUserGenre: String,
    val upUserAgeRange: String,
    val upUserLastLocation: String
) {
    fun toMap() : HashMap<String, String> = hashMapOf(
        "up_user_device_type" to upUserDeviceType,
        "up_user_type" to upUserType,
        "up_user_genre" to upUserGenre,
        "up_user_age_range" to upUserAgeRange,
        "up_user_last_location" to upUserLastLocation
    )
}
