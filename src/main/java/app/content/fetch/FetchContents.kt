/*
 * Returns every entry from fetchAll, throwing NullPointerException when contents is null.
 */
package app.content.fetch

import app.content.api.ContentApi

internal suspend fun ContentApi.FetchContents() =
    fetchAll().contents!!
