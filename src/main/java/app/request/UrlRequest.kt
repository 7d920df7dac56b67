/*
 * JSON body holding one URL under the Url key.
 */
package app.request

import app.json.JsonName

internal class UrlRequest(
    @JsonName("Url") private val url: String,
)
