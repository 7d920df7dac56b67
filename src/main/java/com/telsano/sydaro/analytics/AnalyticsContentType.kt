/*
 * Content type labels for analytics events; NONE maps to an empty label rather than a type name.
 */
package com.telsano.sydaro.analytics

enum class AnalyticsContentType(val typeLabel: String) {
	VIDEO_ON_DEMAND("Video On-Demand"),
	LIVE_VIDEO("Live Video"),
	AUDIO_ON_DEMAND("Audio On-Demand"),
	LIVE_AUDIO("Live Audio"),
	NONE(""),
}
