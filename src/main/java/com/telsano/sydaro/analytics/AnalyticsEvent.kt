/*
 * Builds audience-tracking events and exports them for analytics. Each event describes an
 * operation on a page, optionally a content item, and some user attributes. The secondary
 * constructor takes nullable inputs and replaces each null with an empty string or a fixed
 * default, so neither exporter ever sees null. asEventBuilder writes all fifteen fields into
 * numbered Google Analytics custom dimensions. asEventBundle writes only the ten page, content and
 * timestamp fields into a Bundle keyed by dimension names. The two extension functions at the end
 * turn domain Media providers and Song content types into the analytics enums the constructor
 * expects.
 */
package com.telsano.sydaro.analytics

import android.os.Bundle
import com.google.android.gms.analytics.HitBuilders
import com.telsano.sydaro.domain.model.ContentType
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Song

const val TAG = "AnalyticsEvent"
const val TAG_EVENT = "sydaro_audience"
/**
 * Holds the same text as the category literal that asEventBuilder sets on every hit.
 */
private const val TAG_AUDIENCE = "sydaro-audience"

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
 * The user fields and sydaro_timestamp are var, so callers can fill them in after construction.
 * Neither constructor sets the timestamp from a separate input, so it stays "" unless it is
 * assigned before export. Data-class equality and copy cover all fifteen properties.
 */
data class AnalyticsEvent(
        val sydaro_operation_type: AnalyticsOperationType,
        val sydaro_page_pid: String = "",
        val sydaro_page_title: String = "",
        val sydaro_content_type: AnalyticsContentType = AnalyticsContentType.NONE,
        val sydaro_content_pid: String = "",
        val sydaro_content_external_id: String = "",
        val sydaro_content_title: String = "",
        val sydaro_content_category_name: String = "",
        val sydaro_content_provider_type: AnalyticsContentProviderType = AnalyticsContentProviderType.NONE,

        var sydaro_user_device_type: String = "Android",
        var sydaro_user_type: AnalyticsUserType = AnalyticsUserType.ANONYMOUS,
        var sydaro_user_genre: AnalyticsUserGender = AnalyticsUserGender.EMPTY,
        var sydaro_user_age_range: String = "",
        var sydaro_user_last_location: String = "",

        var sydaro_timestamp: String = ""
) {

    /**
     * The primary constructor requires sydaro_operation_type, so calling AnalyticsEvent() with no
     * arguments resolves here and takes its operation, page pid and title from PAGE_DEFAULT. Nulls
     * collapse to defaults. For example, childPID = null and userAge = null give
     * sydaro_content_pid = "" and sydaro_user_age_range = "". A null userDeviceType gives
     * "Android", and a null userType gives ANONYMOUS.
     */
    constructor(
        operationType: AnalyticsOperationType = PAGE_DEFAULT.page_operation,
        parentPID: String = PAGE_DEFAULT.page_pid,
        parentTitle: String = PAGE_DEFAULT.page_title,
        contentType: AnalyticsContentType = AnalyticsContentType.NONE,
        childPID: String? = null,
        childExternalPID: String? = null,
        childTitle: String? = null,
        categories: String? = null,
        contentProviderType: AnalyticsContentProviderType = AnalyticsContentProviderType.NONE,
        userGenre: AnalyticsUserGender? = null,
        userAge: AnalyticsUserAge? = null,
        userDeviceType: AnalyticsUserDeviceType? = null,
        userLastLocation: AnalyticsUserLastLocation? = null,
        userType: AnalyticsUserType? = null,
    ) : this(
        sydaro_operation_type = operationType,
        sydaro_page_pid = parentPID,
        sydaro_page_title = parentTitle,
        sydaro_content_type = contentType,
        sydaro_content_pid = childPID ?: "",
        sydaro_content_external_id = childExternalPID ?: "",
        sydaro_content_title = childTitle ?: "",
        sydaro_content_category_name = categories ?: "",
        sydaro_content_provider_type = contentProviderType,
        sydaro_user_device_type = userDeviceType?.value ?: "Android",
        sydaro_user_type = userType ?: AnalyticsUserType.ANONYMOUS,
        sydaro_user_genre = userGenre ?: AnalyticsUserGender.EMPTY,
        sydaro_user_age_range = userAge?.value ?: "",
        sydaro_user_last_location = userLastLocation?.value ?: "",
    )

    /**
     * Maps each property to the custom dimension whose index comes from AnalyticsDimensionType.
     * Enum-typed properties are sent as their typeLabel, and the genre is sent as its value. Empty
     * strings are still set as dimensions. No action or label is set here.
     */
    fun asEventBuilder(): HitBuilders.EventBuilder {
        val eventBuilder = HitBuilders.EventBuilder()
        // The setters return the builder itself, so the chained result can be discarded and
        // eventBuilder returned; the category is fixed to "sydaro-audience" for every hit built
        // here.
        eventBuilder
                .setCustomDimension(AnalyticsDimensionType.SYDARO_OPERATION_TYPE.dimensionNumber, sydaro_operation_type.typeLabel)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_PAGE_PID.dimensionNumber, sydaro_page_pid)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_PAGE_TITLE.dimensionNumber, sydaro_page_title)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_TYPE.dimensionNumber, sydaro_content_type.typeLabel)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_PID.dimensionNumber, sydaro_content_pid)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_EXTERNAL_ID.dimensionNumber, sydaro_content_external_id)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_TITLE.dimensionNumber, sydaro_content_title)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_CATEGORY_NAME.dimensionNumber, sydaro_content_category_name)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_PROVIDER_TYPE.dimensionNumber, sydaro_content_provider_type.typeLabel)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_DEVICE_TYPE.dimensionNumber, sydaro_user_device_type)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_TYPE.dimensionNumber, sydaro_user_type.typeLabel)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_GENRE.dimensionNumber, sydaro_user_genre.value)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_AGE_RANGE.dimensionNumber, sydaro_user_age_range)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_LAST_LOCATION.dimensionNumber, sydaro_user_last_location)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_TIMESTAMP.dimensionNumber, sydaro_timestamp)
                .setCategory("sydaro-audience")
        return eventBuilder
    }

     /**
      * Unlike asEventBuilder, this leaves out the five user fields: device type, user type, genre,
      * age range and last location. The resulting Bundle therefore has ten string entries keyed by
      * dimensionName rather than dimensionNumber. Empty fields are still stored as "" instead of
      * being omitted.
      */
     fun asEventBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(AnalyticsDimensionType.SYDARO_OPERATION_TYPE.dimensionName, sydaro_operation_type.typeLabel)
        bundle.putString(AnalyticsDimensionType.SYDARO_PAGE_PID.dimensionName, sydaro_page_pid)
        bundle.putString(AnalyticsDimensionType.SYDARO_PAGE_TITLE.dimensionName, sydaro_page_title)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_TYPE.dimensionName, sydaro_content_type.typeLabel)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_PID.dimensionName, sydaro_content_pid)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_EXTERNAL_ID.dimensionName, sydaro_content_external_id)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_TITLE.dimensionName, sydaro_content_title)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_CATEGORY_NAME.dimensionName, sydaro_content_category_name)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_PROVIDER_TYPE.dimensionName, sydaro_content_provider_type.typeLabel)
        // This entry is "" when sydaro_timestamp was never assigned after construction.
        bundle.putString(AnalyticsDimensionType.SYDARO_TIMESTAMP.dimensionName, sydaro_timestamp)
        return bundle
    }


    /**
     * Replaces the data-class default so that enums print as their exported labels or values,
     * which matches what asEventBuilder sends. The blank lines separate the page and content
     * group, the user group and the timestamp. trimIndent drops the common indentation and the
     * first and last blank lines.
     */
    override fun toString(): String {
        return """
            AnalyticsEvent(
                sydaro_operation_type: ${sydaro_operation_type.typeLabel}
                sydaro_page_pid: $sydaro_page_pid
                sydaro_page_title: $sydaro_page_title
                sydaro_content_type: ${sydaro_content_type.typeLabel}
                sydaro_content_pid: $sydaro_content_pid
                sydaro_content_external_id: $sydaro_content_external_id
                sydaro_content_title: $sydaro_content_title
                sydaro_content_category_name: $sydaro_content_category_name
                sydaro_content_provider_type: ${sydaro_content_provider_type.typeLabel}
                
                sydaro_user_device_type: $sydaro_user_device_type
                sydaro_user_type: ${sydaro_user_type.typeLabel}
                sydaro_user_genre: ${sydaro_user_genre.value}
                sydaro_user_age_range: $sydaro_user_age_range
                sydaro_user_last_location: $sydaro_user_last_location
                
                sydaro_timestamp: $sydaro_timestamp
            )
        """.trimIndent()
    }

}

/**
 * Because the receiver is nullable, a null Media and a Media with a null provider both yield NONE.
 * The when has no else branch, so it must cover every Media.Provider. Adding a new provider will
 * not compile until it is mapped here.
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
 * Only the four live and on-demand content types have analytics equivalents. Every other
 * ContentType falls into else and is reported as NONE, so a new type added later is silently sent
 * as NONE rather than failing to compile.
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
