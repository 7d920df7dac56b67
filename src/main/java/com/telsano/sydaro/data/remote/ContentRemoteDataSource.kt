/*
 * Wraps content endpoints as suspend calls that each run a block against the API through
 * api.request. Each call passes a message and, when there is one, its input as context. Most
 * methods call getContent with a pid and differ only in the comma-separated lists built from the
 * companion constants. The response is unwrapped with !!, so a null field throws inside the
 * request block. The only state is api, so the calls are independent and can run in any order.
 */
package com.telsano.sydaro.data.remote

import com.telsano.sydaro.data.api.ContentAPI

class ContentRemoteDataSource(private val api: ContentAPI) : RemoteDataSource {
    /**
     * Returns the full EPG list; a null contents field throws instead of yielding an empty list.
     */
    suspend fun getEpg() = api.request("Couldn't get epg") { getEpg().contents!! }

    suspend fun getHomeChannels() = api.request("Couldn't get home channels") {
        // drop(1) discards the first returned entry, and an empty or one-item list gives an empty
        // result. In the shown code, calls with ignore = true return the whole list, while those
        // with ignore = false take only element 0.
        getContent(
            pid = "CHA_HOME",
            relatedExpand = null,
            relatedImages = null,
            expand = LINK,
            include = null,
            ignore = true
        ).contents!!.drop(1)
    }

    suspend fun getHomeChannelTab(pid: String) = api.request("Couldn't get channel tab", pid) {
        // [0] keeps only the first item, so an empty list throws IndexOutOfBoundsException.
        getContent(
            pid = pid,
            relatedExpand = null,
            relatedImages = null,
            expand = CHILD,
            include = null,
            ignore = false
        ).contents!![0]
    }

    suspend fun getHomeChannelCarrousel(pid: String) =
        api.request("Couldn't get channel carrousel", pid) {
            getContent(
                pid = pid,
                relatedExpand = CA_CHANNEL_LAYOUT + "," + CA_CATEGORY + "," + CA_PARENT_CHANNEL,
                relatedImages = BANNER,
                expand = MEDIA_CHILD_MOVIE_DROP_SONG_SONGDROPS,
                include = CHA_MOV_MED_SNG,
                ignore = true
            ).contents!!
        }

    suspend fun getLiveHome(pid: String) = api.request("Couldn't get live channel home", pid) {
        getContent(
            pid = pid,
            relatedExpand = null,
            relatedImages = null,
            expand = CHILD_MOVIE_SONG,
            include = null,
            ignore = false
        ).contents!![0]
    }

    suspend fun getMovie(pid: String) = api.request("Couldn't get movie", pid) {
        getContent(
            pid = pid,
            relatedExpand = null,
            relatedImages = null,
            expand = null,
            include = null,
            ignore = false
        ).contents!![0]
    }

    suspend fun getMovieDetails(pid: String) = api.request("Couldn't get movie details", pid) {
        // This is the only call that goes through getContentAuthenticatedHeader instead of
        // getContent; the other arguments match getSong.
        getContentAuthenticatedHeader(
            pid = pid,
            relatedExpand = CA_CHANNEL_LAYOUT + "," + CA_CATEGORY + "," + CA_PARENT_CHANNEL,
            relatedImages = BANNER,
            expand = MEDIA,
            include = MED,
            ignore = true
        ).contents!!
    }

    suspend fun getPodcast(pid: String) = api.request("Couldn't get podcast", pid) {
        getContent(
            pid = pid,
            relatedExpand = CA_CHANNEL_LAYOUT + "," + CA_CATEGORY + "," + CA_PARENT_CHANNEL,
            relatedImages = BANNER,
            expand = SONG_SONGDROPS,
            include = SNG,
            ignore = true
        ).contents!!
    }

    suspend fun getProgram(pid: String) = api.request("Couldn't get program", pid) {
        getContent(
            pid = pid,
            relatedExpand = CA_CHANNEL_LAYOUT + "," + CA_CATEGORY + "," + CA_PARENT_CHANNEL,
            relatedImages = BANNER,
            expand = CHILD_MOVIE_DROP,
            include = CHA_MOV,
            ignore = true
        ).contents!!
    }

    suspend fun getRelatedContents(offset: Int, pid: String, relationType: String) =
        api.request("Couldn't related contents", "$offset | $pid | $relationType") {
            getRelatedContents(
                relatedImages = BANNER,
                offset = offset,
                relationType = relationType,
                pid = pid
            ).content!!.list!!.mapNotNull { it.content }
        }

    suspend fun getSearchChannel(pid: String) = api.request("Couldn't get search channel", pid) {
        getContent(
            pid = pid,
            relatedExpand = CA_CHANNEL_LAYOUT + "," + CA_CATEGORY + "," + CA_PARENT_CHANNEL,
            relatedImages = BANNER,
            expand = MEDIA_CHILD_MOVIE_DROP_SONG_SONGDROPS,
            include = CHA_MOV_MED_SNG,
            ignore = false
        ).contents!![0]
    }

    suspend fun getSuggestionSearchChannel() =
        api.request("Couldn't get suggestion search channel") {
            // Makes one fixed request with offset 0 and limit 100 and no paging, using only the
            // Background image set.
            getRelatedContents(
                relatedImages = BG,
                offset = 0,
                relationType = "MOVIE",
                pid = "CHA_DESTAQUE",
                limit = 100
            ).content!!.list!!.map { it.content!! }
        }

    suspend fun getSong(pid: String) = api.request("Couldn't get song", pid) {
        getContent(
            pid = pid,
            relatedExpand = CA_CHANNEL_LAYOUT + "," + CA_CATEGORY + "," + CA_PARENT_CHANNEL,
            relatedImages = BANNER,
            expand = MEDIA,
            include = MED,
            ignore = true
        ).contents!!
    }

    suspend fun getSubscriptions() = api.request("Couldn't get subscriptions") { getSubscriptions().contents!! }

    /**
     * Query values are built as comma-separated strings; composite constants are assembled from
     * smaller ones by template at compile time.
     */
    companion object {
        private const val BANNER = "Background,Cover,Banner,PortraitArt"
        private const val BG = "Background"
        private const val CHILD = "CHILD"
        private const val MEDIA = "MEDIA"
        private const val SONGDROPS = "SONGDROPS"
        private const val CHILD_MOVIE_DROP = "CHILD,MOVIE,DROP"
        private const val CHILD_MOVIE_DROP_SONG = "CHILD,MOVIE,DROP,SONG"
        /**
         * Resolves to "MEDIA,CHILD,MOVIE,DROP,SONG,SONGDROPS"; editing CHILD_MOVIE_DROP_SONG or
         * SONGDROPS changes it too.
         */
        private const val MEDIA_CHILD_MOVIE_DROP_SONG_SONGDROPS =
            "$MEDIA,$CHILD_MOVIE_DROP_SONG,$SONGDROPS"
        private const val CHILD_MOVIE_SONG = "CHILD,MOVIE,SONG"
        private const val CHA_MOV = "CHA,MOV"
        /**
         * Resolves to "CHA,MOV,MED,SNG", so it depends on CHA_MOV.
         */
        private const val CHA_MOV_MED_SNG = "$CHA_MOV,MED,SNG"
        private const val CA_CHANNEL_LAYOUT = "CA_CHANNEL_LAYOUT"
        private const val CA_CATEGORY = "CA_CATEGORY"
        private const val CA_PARENT_CHANNEL = "CA_PARENT_CHANNEL"
        private const val MED = "MED"
        private const val LINK = "LINK"
        private const val SONG_SONGDROPS = "SONG,SONGDROPS"
        private const val SNG = "SNG"
    }
}
