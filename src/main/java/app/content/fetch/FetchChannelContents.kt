/*
 * Loads the contents under a pid with channel layout, category, parent channel and four artwork
 * kinds, across six query types.
 */
package app.content.fetch

import app.content.api.ContentApi

internal suspend fun ContentApi.FetchChannelContents(pid: String) = fetchContents(
    pid = pid,
    get = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL",
    artwork = "Background,Cover,Banner,PortraitArt",
    query = "MEDIA,CHILD,MOVIE,DROP,SONG,SONGDROPS",
    groupBy = "CHA,MOV,MED,SNG",
    brief = true,
).contents!!
