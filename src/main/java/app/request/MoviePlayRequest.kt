/*
 * JSON body carrying a movie pid, with DeviceType fixed at 2.
 */
package app.request

import app.json.JsonName

internal class MoviePlayRequest(
    @JsonName("MoviePid") private val moviePid: String,
) {
    @JsonName("DeviceType")
    private val deviceType: Int = 2
}
