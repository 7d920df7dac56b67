/*
 * Uses fetchMedia instead of fetchContents to load media entries under a pid, with layout and
 * artwork fields; null contents throw.
 */
package app.content.fetch

import app.content.api.ContentApi

internal suspend fun ContentApi.FetchMediaContents(pid: String) = fetchMedia(
    pid = pid,
    get = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL",
    artwork = "Background,Cover,Banner,PortraitArt",
    query = "MEDIA",
    groupBy = "MED",
    brief = true,
).contents!!
