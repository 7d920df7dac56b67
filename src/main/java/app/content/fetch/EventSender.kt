/*
 * Sends a MoviePlayRequest carrying the stored event name and discards the result of the call.
 */
package app.content.fetch

import api.ContentService
import app.request.MoviePlayRequest

internal class EventSender(
    private val eventName: String
) {
    suspend operator fun invoke(api: ContentService) {
        api.sendEvent(MoviePlayRequest(eventName))
    }
}
