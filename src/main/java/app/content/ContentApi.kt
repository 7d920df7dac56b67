/*
 * Declares the Retrofit endpoints for reading content: a single item, search, a batch by PIDs, and
 * all contents of a page type. Each endpoint is a suspend function whose arguments map to path or
 * query parameters. Callers pass comma-joined strings for the list-like filters.
 */
package app.content

import api.SessionKey
import com.telsano.sydaro.data.model.ContentResponse
import com.telsano.sydaro.data.model.ContentResponseList
import com.telsano.sydaro.data.model.ContentResponseSingleValue
import com.telsano.sydaro.data.model.ContentSource
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime. In searchContents, each List parameter becomes
 * one repeated query parameter per element, and a null enablesuggestions is left out of the URL.
 */
interface ContentApi : SessionKey {
    /**
     * Get a single content by PID.
     */
    @GET("content/{contentPid}")
    suspend fun getContent(
        @Path("contentPid") contentPid: String,
        @Query("pids") pids: String,
        @Query("includeAttributes") includeAttributes: String,
        @Query("includeImages") includeImages: String,
        @Query("includeRelations") includeRelations: String,
        @Query("relatedContents") relatedContents: Boolean,
    ): ContentResponse<ContentSource>

    /**
     * Search for contents based on various criteria.
     */
    @GET("search")
    suspend fun searchContents(
        @Query("term") query: String,
        @Query("contentTypes") contentTypes: String,
        @Query("includeAttributes") includeAttributes: String,
        @Query("includeImages") includeImages: String,
        @Query("ca_search_keyword") keywords: List<String>,
        @Query("ca_search_type") type: String,
        @Query("ca_category") categories: List<String>,
        @Query("orderBy") orderBy: String,
        @Query("enablesuggestions") enableSuggestions: Boolean?,
        @Query("CA_PAGETYPE") pagetype: String
    ): ContentResponseSingleValue<ContentResponseList>

    /**
     * Get multiple contents by their PIDs.
     */
    @GET("contents")
    suspend fun getContents(
        @Query("pids") pids: String,
        @Query("includeAttributes") includeAttributes: String,
        @Query("includeImages") includeImages: String,
        @Query("includeRelations") includeRelations: String,
        @Query("relatedContents") relatedContents: Boolean,
    ): ContentResponse<ContentSource>

    /**
     * This endpoint takes no PIDs and spells its query name includerelations in lower case. It
     * returns the list for the page type wrapped in a single value.
     */
    @GET("contents/all")
    suspend fun getAllContents(
        @Query("CA_PAGETYPE") pageType: String,
        @Query("contentTypes") contentTypes: String,
        @Query("includerelations") includeRelations: String,
        @Query("includeAttributes") includeAttributes: String,
    ): ContentResponseSingleValue<ContentResponseList>
}
