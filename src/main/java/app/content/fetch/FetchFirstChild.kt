/*
 * Returns the first child entry under a pid, without extra fields or artwork.
 */
package app.content.fetch

import app.content.api.ContentApi

internal suspend fun ContentApi.FetchFirstChild(pid: String) = fetchContents(
    pid = pid,
    get = null,
    artwork = null,
    query = "CHILD",
    groupBy = null,
    brief = false,
).contents!![0]
