/*
 * Declares Retrofit suspend calls for user-specific actions: fetching a media or signed URL,
 * checking the app version, and reading continue-watching and payments. It also covers registering
 * audience views and deleting the current user. Every call here except checkVersion carries the
 * x-telsano-sydaro authenticated header, the same string as HeaderPolicy.authenticatedHeader.
 */
package com.telsano.sydaro.data.api

import com.telsano.sydaro.data.model.CheckVersionResponse
import com.telsano.sydaro.data.model.ContentResponse
import com.telsano.sydaro.data.model.ContentResponseSingleValue
import com.telsano.sydaro.data.model.ContentSource
import com.telsano.sydaro.data.model.MovieViewRegisterBody
import com.telsano.sydaro.data.model.ProgramViewRegisterBody
import com.telsano.sydaro.data.model.SignedUrlBody
import com.telsano.sydaro.data.model.ViewCountParameterBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserAPI : API {

    @GET("ContentApi/Content/Media/{contentPid}/Url")
    @Headers("x-telsano-sydaro: authenticated")
    suspend fun getMediaSource(
        @Path("contentPid") contentPid: String
    ): ContentResponseSingleValue<ContentSource>

    /**
     * version is required, and device is sent as 2 unless the caller passes another value.
     */
    @GET("Authentication/CheckVersion")
    suspend fun checkVersion(
        @Query("version") version: String,
        @Query("device") device: Int = 2
    ): ContentResponseSingleValue<CheckVersionResponse>

    @GET("User/ContinueWatching")
    @Headers("x-telsano-sydaro: authenticated")
    suspend fun getKeepWatching(): ContentResponse<ContentSource>

    /**
     * This is a POST with no body, so only the path and header distinguish the request.
     */
    @Headers("x-telsano-sydaro: authenticated")
    @POST("User/Subscriptions/GetPayments")
    suspend fun getPayments(): ContentResponse<ContentSource>

    /**
     * Unlike the other calls, this one parses the body straight into ContentSource with no
     * response wrapper.
     */
    @Headers("x-telsano-sydaro: authenticated")
    @POST("User/GetSignedUrl")
    suspend fun getSignedUrl(@Body body: SignedUrlBody): ContentSource

    /**
     * This call has no return value, so the response body is not mapped to a model. As a suspend
     * call, an HTTP error status is thrown as an exception instead. The same holds for the two
     * registrations below and for removeCurrentUser.
     */
    @Headers("x-telsano-sydaro: authenticated")
    @POST("Audience/RegisterMovieVisualization")
    suspend fun registerMovieVisualization(@Body body: MovieViewRegisterBody)

    @Headers("x-telsano-sydaro: authenticated")
    @POST("Audience/RegisterProgramVisualization")
    suspend fun registerProgramVisualization(@Body body: ProgramViewRegisterBody)

    @Headers("x-telsano-sydaro: authenticated")
    @POST("Audience/RegisterViewCount")
    suspend fun registerViewCount(@Body body: ViewCountParameterBody)

    /**
     * This call takes no arguments, so which user is removed depends only on what the
     * authenticated request carries.
     */
    @DELETE("User/RemoveCurrentUser")
    @Headers("x-telsano-sydaro: authenticated")
    suspend fun removeCurrentUser()
}
