/*
 * JSON body pairing an origin with a movie pid, with Device fixed at 2.
 */
package app.request

import app.json.JsonName

internal class OriginMovieRequest(
    @JsonName("Origin") private val origin: String,
    @JsonName("MoviePid") private val moviePid: String,
) {
    @JsonName("Device")
    private val device: Int = 2
}
