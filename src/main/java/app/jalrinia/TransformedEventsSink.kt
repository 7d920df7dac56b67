/*
 * Ignores the response body and queues an EventTask holding the status code and captured events.
 */
package app.jalrinia

import core.JsonSetParser
import kotlin.jvm.internal.Lambda
import tasks.EventTask

class TransformedEventsSink(val events: List<*>) : Lambda<Unit>(2), Function2<String?, Int?, Unit> {
    override fun invoke(response: String?, statusCode: Int?) {
        JsonSetParser.execute(EventTask(statusCode, events, 10))
    }
}
