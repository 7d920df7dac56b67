package com.telsano.sydaro.analytics

/**
 * The page an audience event reports when its caller names none: a navigation with empty page
 * pid and title, the same empty values the wire-format fields of [AnalyticsEvent] default to.
 */
internal object PAGE_DEFAULT {
    val page_operation = AnalyticsOperationType.NAVIGATION
    const val page_pid = ""
    const val page_title = ""
}
