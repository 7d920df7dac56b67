/*
 * Maps each custom dimension's sydaro_ name, matching the fields filled in
 * Analytics.sendAudienceEvent, to a fixed number from 1 to 15, each number used once.
 */
package com.telsano.sydaro.analytics

@Suppress("unused")
internal enum class AnalyticsDimensionType(
	val dimensionName: String,
	val dimensionNumber: Int)
{
	SYDARO_OPERATION_TYPE("sydaro_operation_type", 1),
	SYDARO_PAGE_PID("sydaro_page_pid", 2),
	SYDARO_PAGE_TITLE("sydaro_page_title", 3),
	SYDARO_CONTENT_TYPE("sydaro_content_type", 4),
	SYDARO_CONTENT_PID("sydaro_content_pid", 5),
	SYDARO_CONTENT_EXTERNAL_ID("sydaro_content_external_id", 6),
	SYDARO_CONTENT_TITLE("sydaro_content_title", 7),
	SYDARO_CONTENT_CATEGORY_NAME("sydaro_content_category_name", 8),
	/**
	 * Listed among the content dimensions but numbered 14 after the user ones, so ordinal and
	 * dimensionNumber differ; code must read dimensionNumber.
	 */
	SYDARO_CONTENT_PROVIDER_TYPE("sydaro_content_provider_type", 14),

	SYDARO_USER_DEVICE_TYPE("sydaro_user_device_type", 9),
	SYDARO_USER_TYPE("sydaro_user_type", 10),
	SYDARO_USER_GENRE("sydaro_user_genre", 11),
	SYDARO_USER_AGE_RANGE("sydaro_user_age_range", 12),
	SYDARO_USER_LAST_LOCATION("sydaro_user_last_location", 13),

	SYDARO_TIMESTAMP("sydaro_timestamp", 15);
}
