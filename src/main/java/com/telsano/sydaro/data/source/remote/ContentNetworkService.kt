/*
 * Declares the Retrofit endpoints for fetching content items, searching, loading related contents,
 * filter channels and FAQ categories. Each suspend function maps its parameters to path segments
 * or query parameters. Retrofit leaves out any query whose value is null, so passing null drops a
 * defaulted parameter from the request. Responses are parsed into ContentResponse or
 * ContentResponseSingleValue wrappers. The four calls that take includeImages default to the
 * shared INCLUDE_IMAGES list, so they request the same image kinds unless a caller overrides it.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.api.API
import com.telsano.sydaro.data.model.ContentResponse
import com.telsano.sydaro.data.model.ContentResponseList
import com.telsano.sydaro.data.model.ContentResponseRelatedContent
import com.telsano.sydaro.data.model.ContentResponseSingleValue
import com.telsano.sydaro.data.model.ContentSource
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentNetworkService : API {

    /**
     * contentPid fills a URL-encoded path segment, so calling with no arguments fetches CHA_HOME
     * with related contents included.
     */
    @GET("content/{contentPid}")
    suspend fun getContent(
        @Path("contentPid") contentPid: String = "CHA_HOME",
        @Query("pids") pids: String? = "CHA,MOV,MED,SNG",
        @Query("includeAttributes") includeAttributes: String? = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL",
        @Query("includeImages") includeImages: String? = INCLUDE_IMAGES,
        @Query("includeRelations") includeRelations: String? = "MEDIA,CHILD,MOVIE,DROP,SONG,SONGDROPS",
        @Query("relatedContents") relatedContents: Boolean = true
    ): ContentResponse<ContentSource>

    /**
     * This works like getContent but looks items up by pids. pids defaults to null, which leaves
     * that query out entirely, and related contents are off by default.
     */
    @GET("contents")
    suspend fun getContents(
        @Query("pids") pids: String? = null,
        @Query("includeAttributes") includeAttributes: String? = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL",
        @Query("includeImages") includeImages: String? = INCLUDE_IMAGES,
        @Query("includeRelations") includeRelations: String? = "MEDIA,CHILD,MOVIE,DROP,SONG,SONGDROP",
        @Query("relatedContents") relatedContents: Boolean = false
    ): ContentResponse<ContentSource>

    /**
     * keywords and categories are lists, so Retrofit repeats the key once per element; for
     * example, categories [a, b] yields ca_category=a&ca_category=b. The nullable parameters
     * without defaults must still be passed explicitly, even as null.
     */
    @GET("search")
    suspend fun doSearch(
        @Query("term") query: String,
        @Query("contentTypes") contentTypes: String? = "cha,mov,sng",
        @Query("includeAttributes") includeAttributes: String? = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL,CA_CATEGORY,CA_SEARCH_TYPE",
        @Query("includeImages") includeImages: String? = INCLUDE_IMAGES,
        @Query("ca_search_keyword") keywords: List<String>?,
        @Query("ca_search_type") type: String?,
        @Query("ca_category") categories: List<String>?,
        @Query("orderBy") orderBy: String?,
        @Query("enablesuggestions") enableSuggestions: Boolean?,
        @Query("CA_PAGETYPE") pagetype: String? = null
    ): ContentResponseSingleValue<ContentResponseList>

    /**
     * limit is non-null and so is sent on every call, defaulting to 200. offset is omitted while
     * it is null.
     */
    @GET("relatedContents")
    suspend fun getRelatedContents(
        @Query("targetPids") targetPid: String? = null,
        @Query("sourcePids") sourcePid: String? = null,
        @Query("includeImages") includeImages: String? = INCLUDE_IMAGES,
        @Query("includeAttributes") includeAttributes: String? = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL,CA_CATEGORY",
        @Query("contentTypes") contentTypes: String? = null,
        @Query("relationTypes") relationTypes: String? = "Movie",
        @Query("fields") fields: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("orderby") orderBy: String? = null,
        @Query("limit") limit: Int = 200
    ): ContentResponseSingleValue<ContentResponseRelatedContent>

    /**
     * filter is required and is sent as CA_CHANNEL_TYPE.
     */
    @GET("contents/all")
    suspend fun getFilters(
        @Query("CA_CHANNEL_TYPE") filter: String,
        @Query("contentTypes") contentTypes: String? = "cha,mov,sng",
        @Query("includeAttributes") includeAttributes: String? = "CA_CHANNEL_LAYOUT,CA_CATEGORY,CA_PARENT_CHANNEL,CA_SEARCH_FILTER,CA_CATEGORY"
    ): ContentResponseSingleValue<ContentResponseRelatedContent>

    /**
     * This shares the contents/all path with getFilters, and only the query parameters tell the
     * two requests apart. The lowercase includerelations key is sent as written.
     */
    @GET("contents/all")
    suspend fun getFaqs(
        @Query("CA_PAGETYPE") pageType: String? = "FaqCategory",
        @Query("contentTypes") contentTypes: String? = "lnk",
        @Query("includerelations") includeRelations: String? = "Child",
        @Query("includeAttributes") includeAttributes: String? = "CA_PAGETYPE"
    ): ContentResponseSingleValue<ContentResponseList>
}
