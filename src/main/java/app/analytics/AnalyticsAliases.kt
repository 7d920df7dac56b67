package app.analytics

// The renamed app.analytics copies (AnalyticsEvent, AnalyticsManager) stand as fuller readable
// copies in com.telsano.sydaro.analytics; the names below point at those.

/** One audience event (operation, page pid and title, content and user fields). */
typealias AnalyticsEvent = com.telsano.sydaro.analytics.AnalyticsEvent

/** Sends audience events and screens to GA and Firebase. */
typealias AnalyticsManager = com.telsano.sydaro.analytics.Analytics

/** Operation of an audience event (NAVIGATION, WATCH, REGISTER, LOGIN). */
typealias EventType = com.telsano.sydaro.analytics.AnalyticsOperationType

/** Gender of the user as reported to analytics. */
typealias Gender = com.telsano.sydaro.analytics.AnalyticsUserGender

/** Whether the user is anonymous or authenticated. */
typealias UserType = com.telsano.sydaro.analytics.AnalyticsUserType

/** Kind of content of an audience event (live, on demand...). */
typealias ContentType = com.telsano.sydaro.analytics.AnalyticsContentType

/** Player that serves the content of an audience event. */
typealias ContentProviderType = com.telsano.sydaro.analytics.AnalyticsContentProviderType
