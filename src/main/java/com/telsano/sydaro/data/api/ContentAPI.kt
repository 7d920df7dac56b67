/*
 * Declares Retrofit suspend calls for the content service: single content items, paged related
 * contents, the EPG and subscription tiers. Each result is parsed into a response wrapper of
 * ContentSource or related-content models. The two single-content calls share the same path and
 * query keys. They differ only in the authenticated header, so callers pick the variant by whether
 * the request must carry it. Retrofit leaves out of the URL any query argument passed as null.
 */
package com.telsano.sydaro.data.api

import com.telsano.sydaro.data.model.ContentResponse
import com.telsano.sydaro.data.model.ContentResponseRelatedContent
import com.telsano.sydaro.data.model.ContentResponseSingleValue
import com.telsano.sydaro.data.model.ContentSource
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentAPI : API {

    /**
     * Each argument goes out under the key in its annotation, not under its parameter name. For
     * example, relatedExpand is sent as includeAttributes and expand as includeRelations.
     */
    @GET("ContentApi/Content/{contentPid}")
    suspend fun getContent(
        @Path("contentPid") pid: String,
        @Query("includeAttributes") relatedExpand: String?,
        @Query("includeImages") relatedImages: String?,
        @Query("includeRelations") expand: String?,
        @Query("pids") include: String?,
        @Query("relatedContents") ignore: Boolean
    ): ContentResponse<ContentSource>

    /**
     * Every argument except limit is required. limit is sent as 200 unless the caller passes
     * another value.
     */
    @GET("ContentApi/relatedContents")
    suspend fun getRelatedContents(
        @Query("includeImages") relatedImages: String,
        @Query("offset") offset: Int,
        @Query("relationTypes") relationType: String,
        @Query("sourcePids") pid: String,
        @Query("limit") limit: Int = 200
    ): ContentResponseSingleValue<ContentResponseRelatedContent>

    /**
     * This header literal equals HeaderPolicy.authenticatedHeader, so changing one without the
     * other splits how requests are marked.
     */
    @GET("ContentApi/Content/{contentPid}")
    @Headers("x-telsano-sydaro: authenticated")
    suspend fun getContentAuthenticatedHeader(
        @Path("contentPid") pid: String,
        @Query("includeAttributes") relatedExpand: String?,
        @Query("includeImages") relatedImages: String?,
        @Query("includeRelations") expand: String?,
        @Query("pids") include: String?,
        @Query("relatedContents") ignore: Boolean
    ): ContentResponse<ContentSource>

    @GET("ContentApi/epg")
    suspend fun getEpg(): ContentResponse<ContentSource>

    @GET("Subscription/GetSubscriptionTiers")
    suspend fun getSubscriptions(): ContentResponse<ContentSource>
}
