/*
 * Wraps an origin and a movie pid in an OriginMovieRequest and posts it, returning nothing.
 */
package app.content.fetch

import app.content.api.ProgramApi
import app.request.OriginMovieRequest

internal suspend fun ProgramApi.OriginMovieRequestFlow(origin: String, moviePid: String) {
    postOriginMovie(OriginMovieRequest(origin = origin, moviePid = moviePid))
}
