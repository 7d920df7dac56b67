/*
 * Loads song and song-drop entries under a pid, grouped one way, with layout and artwork fields;
 * null contents throw.
 */
package app.content.fetch

import app.content.api.ContentApi

internal suspend fun ContentApi.FetchSongContents(pid: String) = fetchContents(
    pid = pid,
    get = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL",
    artwork = "Background,Cover,Banner,PortraitArt",
    query = "SONG,SONGDROPS",
    groupBy = "SNG",
    brief = true,
).contents!!
