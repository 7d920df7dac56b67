/*
 * Like the child-only lookup, but movies and songs also match; a null or empty contents list
 * throws.
 */
package app.content.fetch

import app.content.api.ContentApi

internal suspend fun ContentApi.FetchFirstChildOf(pid: String) = fetchContents(
    pid = pid,
    get = null,
    artwork = null,
    query = "CHILD,MOVIE,SONG",
    groupBy = null,
    brief = false,
).contents!![0]
