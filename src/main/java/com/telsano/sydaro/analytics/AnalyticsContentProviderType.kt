/*
 * Content provider labels for analytics events; NONE maps to an empty label rather than a provider
 * name.
 */
package com.telsano.sydaro.analytics

@Suppress("unused")
enum class AnalyticsContentProviderType(val typeLabel: String) {
	DAILY_MOTION("Dailymotion"),
	LOCAL("Local"),
	OMNY_STUDIO("OmnyStudio"),
	RUMBLE("Rumble"),
	YOUTUBE("Youtube"),
	NONE("");
}
