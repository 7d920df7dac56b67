package com.telsano.sydaro.analytics

import android.os.Bundle
import com.google.android.gms.analytics.HitBuilders

/**
 * One audience event in two shapes: a Universal Analytics hit via asEventBuilder and a Bundle via
 * asEventBundle. Enum fields are sent as their label or value, never as the enum name. The user
 * fields and timestamp are var so they can be filled after construction; the rest are fixed once
 * built.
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
     * Maps every field onto a Google Analytics custom dimension, keyed by the index each
     * AnalyticsDimensionType returns; an empty-string field is still set, so the hit always
     * carries all fifteen dimensions.
     */
    fun asEventBuilder(): HitBuilders.EventBuilder {
        val eventBuilder = HitBuilders.EventBuilder()
        // The setters return the builder itself, so the chained result can be discarded and
        // eventBuilder returned; the category is fixed to "sydaro-audience" for every hit built
        // here.
        eventBuilder
                .setCustomDimension(AnalyticsDimensionType.SYDARO_OPERATION_TYPE.getDimensionNumber(), sydaro_operation_type.getTypeLabel())
                .setCustomDimension(AnalyticsDimensionType.SYDARO_PAGE_PID.getDimensionNumber(), sydaro_page_pid)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_PAGE_TITLE.getDimensionNumber(), sydaro_page_title)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_TYPE.getDimensionNumber(), sydaro_content_type.getTypeLabel())
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_PID.getDimensionNumber(), sydaro_content_pid)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_EXTERNAL_ID.getDimensionNumber(), sydaro_content_external_id)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_TITLE.getDimensionNumber(), sydaro_content_title)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_CATEGORY_NAME.getDimensionNumber(), sydaro_content_category_name)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_CONTENT_PROVIDER_TYPE.getDimensionNumber(), sydaro_content_provider_type.getTypeLabel())
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_DEVICE_TYPE.getDimensionNumber(), sydaro_user_device_type)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_TYPE.getDimensionNumber(), sydaro_user_type.getTypeLabel())
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_GENRE.getDimensionNumber(), sydaro_user_genre.getValue())
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_AGE_RANGE.getDimensionNumber(), sydaro_user_age_range)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_USER_LAST_LOCATION.getDimensionNumber(), sydaro_user_last_location)
                .setCustomDimension(AnalyticsDimensionType.SYDARO_TIMESTAMP.getDimensionNumber(), sydaro_timestamp)
                .setCategory("sydaro-audience")
        return eventBuilder
    }

     /**
      * Only the content and operation fields and the timestamp go into the bundle; the user fields
      * (device type, user type, gender, age range, last location) are left out here, unlike
      * asEventBuilder, so a new user field needs deciding for each output separately.
      */
     fun asEventBundle(): Bundle {
        val bundle = Bundle()
        // Bundle keys come from getDimensionName, not the dimension index used in asEventBuilder,
        // so both lookups on AnalyticsDimensionType must stay in step when a dimension is added.
        bundle.putString(AnalyticsDimensionType.SYDARO_OPERATION_TYPE.getDimensionName(), sydaro_operation_type.getTypeLabel())
        bundle.putString(AnalyticsDimensionType.SYDARO_PAGE_PID.getDimensionName(), sydaro_page_pid)
        bundle.putString(AnalyticsDimensionType.SYDARO_PAGE_TITLE.getDimensionName(), sydaro_page_title)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_TYPE.getDimensionName(), sydaro_content_type.getTypeLabel())
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_PID.getDimensionName(), sydaro_content_pid)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_EXTERNAL_ID.getDimensionName(), sydaro_content_external_id)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_TITLE.getDimensionName(), sydaro_content_title)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_CATEGORY_NAME.getDimensionName(), sydaro_content_category_name)
        bundle.putString(AnalyticsDimensionType.SYDARO_CONTENT_PROVIDER_TYPE.getDimensionName(), sydaro_content_provider_type.getTypeLabel())
        bundle.putString(AnalyticsDimensionType.SYDARO_TIMESTAMP.getDimensionName(), sydaro_timestamp)
        return bundle
    }


    /**
     * Overridden so logs show enum labels rather than enum names, laid out one field per line;
     * trimIndent strips the common leading indentation.
     */
    override fun toString(): String {
        return """
            AnalyticsEvent(
                sydaro_operation_type: ${sydaro_operation_type.getTypeLabel()}
                sydaro_page_pid: $sydaro_page_pid
                sydaro_page_title: $sydaro_page_title
                sydaro_content_type: ${sydaro_content_type.getTypeLabel()}
                sydaro_content_pid: $sydaro_content_pid
                sydaro_content_external_id: $sydaro_content_external_id
                sydaro_content_title: $sydaro_content_title
                sydaro_content_category_name: $sydaro_content_category_name
                sydaro_content_provider_type: ${sydaro_content_provider_type.getTypeLabel()}
                
                sydaro_user_device_type: $sydaro_user_device_type
                sydaro_user_type: ${sydaro_user_type.getTypeLabel()}
                sydaro_user_genre: ${sydaro_user_genre.getValue()}
                sydaro_user_age_range: $sydaro_user_age_range
                sydaro_user_last_location: $sydaro_user_last_location
                
                sydaro_timestamp: $sydaro_timestamp
            )
        """.trimIndent()
    }

}
