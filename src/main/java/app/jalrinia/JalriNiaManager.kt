/*
 * Holds the current credentials and a list of transformed events, which configure sets up
 * together.
 */
package app.jalrinia

import core.SdkLogger
import sdk.LogCategory

object JalriNiaManager {

    var credentials: JalriNiaCredentials? = null

    /**
     * getTransformedEvents throws UninitializedPropertyAccessException until configure has run.
     */
    private lateinit var transformedEvents: ArrayList<Any>
    var attemptCount = 0

    val successStatusCodes = hashSetOf(200, 202)

    val retryStatusCodes = hashSetOf(503, 504, 429)

    fun getTransformedEvents(): List<Any> {
        return transformedEvents
    }

    fun configure(datasetId: String, url: String, accessKey: String) {
        SdkLogger.log(LogCategory.APP_EVENTS, "CAPITransformerWebRequests"," \n\nJalrinia Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",datasetId,url,"***")
        this.credentials = JalriNiaCredentials(datasetId,url, accessKey)
        // Each configure call replaces the credentials and starts with an empty event list.
        transformedEvents = arrayListOf()
    }
}
