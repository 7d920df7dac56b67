/*
 * Shortcuts that build a navigation event for a page and hand it to
 * AnalyticsManager.sendAudienceEvent.
 */
package app.analytics

object AnalyticsHelper {
    /**
     * A null title gives the page title Ajuda; a title such as FAQ gives Ajuda - FAQ.
     */
    fun trackHelp(title: String?) {
        AnalyticsManager.sendAudienceEvent(
            AnalyticsEvent(
                sydaro_operation_type = EventType.NAVIGATION,
                sydaro_page_pid = "page_help",
                sydaro_page_title = "Ajuda" + title?.let { " - $title" }.orEmpty()
            )
        )
    }

    fun trackPage(pid: String, title: String) {
        AnalyticsManager.sendAudienceEvent(
            AnalyticsEvent(
                sydaro_operation_type = EventType.NAVIGATION,
                sydaro_page_pid = pid,
                sydaro_page_title = title
            )
        )
    }
}
