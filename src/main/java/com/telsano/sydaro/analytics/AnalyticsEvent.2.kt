package com.telsano.sydaro.analytics

import com.telsano.sydaro.domain.model.ContentType
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Song

/**
 * Log tag for this file; kept apart from the event name and the audience tag below.
 */
const val TAG = "AnalyticsEvent"
const val TAG_EVENT = "sydaro_audience"
private const val TAG_AUDIENCE = "sydaro-audience"

/**
 * Keys for screen parameters, parent is the page and child is the item shown on it.
 */
const val SCREEN_PARENT_PID = "sydaro_parent_pid"
const val SCREEN_PARENT_TITLE = "sydaro_parent_title"
const val SCREEN_CHILD_PID = "sydaro_child_pid"
const val SCREEN_CHILD_TITLE = "sydaro_child_title"
const val SCREEN_CHILD_EXTRA = "sydaro_child_extra"

private const val TAG_UP_USER_AGE_RANGE = "up_user_age_range"
private const val TAG_UP_USER_DEVICE_TYPE = "up_user_device_type"
private const val TAG_UP_USER_GENRE = "up_user_genre"
private const val TAG_UP_USER_LAST_LOCATION = "up_user_last_location"
private const val TAG_UP_USER_TYPE = "up_user_type"

/**
 * One audience event. Unset parent fields fall back to the PAGE_DEFAULT page, and every child and
 * user field stays null unless a caller fills it.
 */
data class AnalyticsEvent(
    val operationType: AnalyticsOperationType = PAGE_DEFAULT.page_operation,
    val parentPID: String = PAGE_DEFAULT.page_pid,
    val parentTitle: String = PAGE_DEFAULT.page_title,
    val contentType: AnalyticsContentType = AnalyticsContentType.NONE,
    val childPID: String? = null,
    val childExternalPID: String? = null,
    val childTitle: String? = null,
    val categories: String? = null,
    val contentProviderType: AnalyticsContentProviderType = AnalyticsContentProviderType.NONE,
    val userGenre: AnalyticsUserGender? = null,
    val userAge: AnalyticsUserAge? = null,
    val userDeviceType: AnalyticsUserDeviceType? = null,
    val userLastLocation: AnalyticsUserLastLocation? = null,
    val userType: AnalyticsUserType? = null,
)

/**
 * A null receiver and a null provider both give NONE, so callers can pass a missing media without
 * a check.
 */
fun Media?.mediaProviderToAnalyticsContentProviderType(): AnalyticsContentProviderType {
    return when (this?.provider) {
        null -> AnalyticsContentProviderType.NONE
        Media.Provider.RUMBLE -> AnalyticsContentProviderType.RUMBLE
        Media.Provider.YOUTUBE -> AnalyticsContentProviderType.YOUTUBE
        Media.Provider.DAILY_MOTION -> AnalyticsContentProviderType.DAILY_MOTION
        Media.Provider.OMNY_STUDIO -> AnalyticsContentProviderType.OMNY_STUDIO
        Media.Provider.LOCAL -> AnalyticsContentProviderType.LOCAL
    }
}

/**
 * Any content type not listed here is reported as NONE.
 */
fun Song.songContentTypeToAnalyticsContentType(): AnalyticsContentType {
    return when (this.contentType) {
        ContentType.LIVE_VIDEO -> AnalyticsContentType.LIVE_VIDEO
        ContentType.LIVE_AUDIO -> AnalyticsContentType.LIVE_AUDIO
        ContentType.VIDEO_ON_DEMAND -> AnalyticsContentType.VIDEO_ON_DEMAND
        ContentType.AUDIO_ON_DEMAND -> AnalyticsContentType.AUDIO_ON_DEMAND
        else -> AnalyticsContentType.NONE
    }
}
