package com.telsano.sydaro.analytics

/** Age range of the user as sent in sydaro_user_age_range / up_user_age_range (e.g. "25-34"). */
data class AnalyticsUserAge(val value: String)

/** Device type as sent in sydaro_user_device_type / up_user_device_type ("Android"). */
data class AnalyticsUserDeviceType(val value: String)

/** Last known location of the user as sent in sydaro_user_last_location / up_user_last_location. */
data class AnalyticsUserLastLocation(val value: String)
