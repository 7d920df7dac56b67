/*
 * Loads the contents under a pid for the child, movie and drop query types, grouped two ways; null
 * contents throw.
 */
package app.content.fetch

import app.content.api.ContentApi

internal suspend fun ContentApi.FetchChildMovieContents(pid: String) = fetchContents(
    pid = pid,
    get = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL",
    artwork = "Background,Cover,Banner,PortraitArt",
    query = "CHILD,MOVIE,DROP",
    groupBy = "CHA,MOV",
    brief = true,
).contents!!
