/*
 * Loads the links of the home channel without grouping or artwork and returns them after the
 * first.
 */
package app.content.fetch

import app.content.api.ContentApi

internal suspend fun ContentApi.FetchHomeChannels() =
    fetchContents(
        pid = "CHA_HOME",
        get = null,
        artwork = null,
        query = "LINK",
        groupBy = null,
        brief = true,
    ).contents!!.drop(1)
