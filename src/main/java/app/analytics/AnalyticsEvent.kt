/*
 * Carries one audience event's page, content and user fields and renders them in two forms:
 * numbered custom dimensions for the legacy tracker and a string Bundle for Firebase. The
 * constructor fixes the page and content fields, while the user fields and timestamp are mutable
 * and start blank or anonymous, so AnalyticsManager.sendEvent fills them before it calls
 * buildEventBuilder and toBundle. Equality and hashing cover every field, mutable ones included.
 */
package app.analytics

import android.os.Bundle
import com.google.android.gms.analytics.HitBuilders

/**
 * Content fields default to empty strings and the NONE enums, so a navigation event needs only the
 * event type and the page pid and title.
 */
class AnalyticsEvent(
    val eventType: EventType,
    val sydaro_page_pid : String,
    val sydaro_page_title: String,
    val contentType: ContentType = ContentType.NONE,
    val sydaro_content_pid: String = "",
    val sydaro_content_external_id: String = "",
    val sydaro_content_title: String = "",
    val sydaro_content_category_name: String = "",
    val providerType: ContentProviderType = ContentProviderType.NONE
) {
    var userType = UserType.ANONYMOUS
        set(newValue) {
            field = newValue
        }

    /**
     * Fixed for every instance; it reaches the legacy tracker as dimension 9, and reaches Firebase
     * only through the up_user_device_type user property, since toBundle leaves it out.
     */
    val userDeviceType = "Android"

    /**
     * Gender.EMPTY, an empty age range and an empty location hold until sendEvent overwrites them;
     * an event sent without that step reports them blank.
     */
    var userGenre = Gender.EMPTY
    var userAgeRange = ""
    var userLastLocation = ""

    /**
     * Left empty here and set by sendEvent just before both outputs are built, so the legacy hit
     * and the Firebase bundle carry the same value.
     */
    var timestamp: String = ""

    /**
     * Maps each field to a fixed dimension index: 1 to 8 for page and content, 9 to 13 for the
     * user, 14 for the provider and 15 for the timestamp. Index 14 is set among the content
     * fields, but each call names its own index, so the order of the calls does not change the
     * hit. Every hit gets the category sydaro-audience.
     */
    fun buildEventBuilder(): HitBuilders.EventBuilder {
        return HitBuilders.EventBuilder()
            .setCustomDimension(1, eventType.value)
            .setCustomDimension(2, sydaro_page_pid)
            .setCustomDimension(3, sydaro_page_title)
            .setCustomDimension(4, contentType.value)
            .setCustomDimension(5, sydaro_content_pid)
            .setCustomDimension(6, sydaro_content_external_id)
            .setCustomDimension(7, sydaro_content_title)
            .setCustomDimension(8, sydaro_content_category_name)

            .setCustomDimension(14, providerType.value)

            // user
            .setCustomDimension(9, userDeviceType)
            .setCustomDimension(10, userType.value)
            .setCustomDimension(11, userGenre.value)
            .setCustomDimension(12, userAgeRange)
            .setCustomDimension(13, userLastLocation)

            .setCustomDimension(15, timestamp)

            .setCategory("sydaro-audience")
    }

    /**
     * Holds the page, content, provider and timestamp fields under sydaro_ keys, with the event
     * type under sydaro_operation_type, but none of the user fields; those reach Firebase as user
     * properties set in AnalyticsManager.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("sydaro_operation_type", eventType.value)
            putString("sydaro_page_pid", sydaro_page_pid)
            putString("sydaro_page_title", sydaro_page_title)
            putString("sydaro_content_type", contentType.value)
            putString("sydaro_content_pid", sydaro_content_pid)
            putString("sydaro_content_external_id", sydaro_content_external_id)
            putString("sydaro_content_title", sydaro_content_title)
            putString("sydaro_content_category_name", sydaro_content_category_name)
            putString("sydaro_content_provider_type", providerType.value)
            putString("sydaro_timestamp", timestamp)
        }
    }

    /**
     * Compares every field, the mutable user fields and timestamp included, so two events with the
     * same page and content stop being equal once sendEvent stamps them with different timestamps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent) return false

        if (eventType != other.eventType) return false
        if (sydaro_page_pid != other.sydaro_page_pid) return false
        if (sydaro_page_title != other.sydaro_page_title) return false
        if (contentType != other.contentType) return false
        if (sydaro_content_pid != other.sydaro_content_pid) return false
        if (sydaro_content_external_id != other.sydaro_content_external_id) return false
        if (sydaro_content_title != other.sydaro_content_title) return false
        if (sydaro_content_category_name != other.sydaro_content_category_name) return false
        if (providerType != other.providerType) return false
        if (userDeviceType != other.userDeviceType) return false
        if (userType != other.userType) return false
        if (userGenre != other.userGenre) return false
        if (userAgeRange != other.userAgeRange) return false
        if (userLastLocation != other.userLastLocation) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 step; because the mutable
     * fields take part, an instance's hash changes after sendEvent fills them, so an instance put
     * in a hash set or used as a map key before sending is no longer found afterwards.
     */
    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + sydaro_page_pid.hashCode()
        result = 31 * result + sydaro_page_title.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + sydaro_content_pid.hashCode()
        result = 31 * result + sydaro_content_external_id.hashCode()
        result = 31 * result + sydaro_content_title.hashCode()
        result = 31 * result + sydaro_content_category_name.hashCode()
        result = 31 * result + providerType.hashCode()
        result = 31 * result + userDeviceType.hashCode()
        result = 31 * result + userType.hashCode()
        result = 31 * result + userGenre.hashCode()
        result = 31 * result + userAgeRange.hashCode()
        result = 31 * result + userLastLocation.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    /**
     * Multi-line dump with a blank line between the content, user and timestamp groups; trimIndent
     * strips the shared leading indentation so each line starts flush. AnalyticsManager logs this
     * text at debug level.
     */
    override fun toString(): String {
        return """
            AnalyticsEvent(
                sydaro_operation_type: ${eventType.value}
                sydaro_page_pid: $sydaro_page_pid
                sydaro_page_title: $sydaro_page_title
                sydaro_content_type: ${contentType.value}
                sydaro_content_pid: $sydaro_content_pid
                sydaro_content_external_id: $sydaro_content_external_id
                sydaro_content_title: $sydaro_content_title
                sydaro_content_category_name: $sydaro_content_category_name
                sydaro_content_provider_type: ${providerType.value}
                
                sydaro_user_device_type: $userDeviceType
                sydaro_user_type: ${userType.value}
                sydaro_user_genre: ${userGenre.value}
                sydaro_user_age_range: $userAgeRange
                sydaro_user_last_location: $userLastLocation
                
                sydaro_timestamp: $timestamp
            )
        """
            .trimIndent()
    }
}
