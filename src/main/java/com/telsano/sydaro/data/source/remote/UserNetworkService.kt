/*
 * Declares the Retrofit HTTP endpoints for login, account management, recommendations, favorites,
 * avatars, most-viewed content, contact and trusted devices. Each method returns an unexecuted
 * Retrofit Call, so the caller must execute or enqueue it. The response body is exposed only as a
 * raw Gson JsonObject, which callers must read field by field. Paths are relative and resolve
 * against the Retrofit instance's base URL.
 */
package com.telsano.sydaro.data.source.remote

import com.google.gson.JsonObject
import com.telsano.sydaro.data.User
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserNetworkService {
    @GET("Authentication/externalproviders")
    fun getExternalProviders(): Call<JsonObject>

    @POST("Authentication/login")
    fun login(@Body loginParameter: LoginParameter): Call<JsonObject>

    /**
     * The provider name is placed into the URL path, and the access token is sent as a query
     * parameter, not in a body.
     */
    @GET("Authentication/{provider}/logincallback")
    fun getSocialLogin(
        @Path("provider") provider: String,
        @Query("accessToken") accessToken: String
    ): Call<JsonObject>

    @POST("user/registeraccount")
    fun registerAccount(@Body user: User): Call<JsonObject>

    /**
     * The token goes in the query string of a POST with no body. LoggingInterceptor drops the
     * query string, so the token stays out of that log line.
     */
    @POST("user/confirmuseremail")
    fun confirmUser(@Query("token") token: String): Call<JsonObject>

    @POST("Authentication/resetpassword")
    fun resetPassword(@Query("email") email: String): Call<JsonObject>

    @POST("Authentication/Renew")
    fun renewToken(): Call<JsonObject>

    @GET("user/myaccount")
    fun getMyAccount(): Call<JsonObject>

    @POST("user/updateaccount")
    fun updateAccount(@Body user: User): Call<JsonObject>

    @POST("user/sendemailconfirmation")
    fun sendEmailConfirmation(): Call<JsonObject>

    @POST("user/ChangeUserPassword")
    fun changeUserPassword(@Body passwordChange: PasswordChange): Call<JsonObject>

    @GET("Audience/ProgramRecommendations")
    fun getProgramRecommendations(): Call<JsonObject>

    @GET("Audience/MovieRecommendations")
    fun getMovieRecommendations(): Call<JsonObject>

    @GET("user/MovieFavorites")
    fun getMovieFavorites(): Call<JsonObject>

    @GET("user/favorites")
    fun getFavorites(@Query("filter") filter: String): Call<JsonObject>

    @POST("user/favorite")
    fun addFavorite(@Body favorite: FavoriteParameter): Call<JsonObject>

    @HTTP(method = "DELETE", path = "user/favorite", hasBody = true)
    fun deleteFavorite(@Body favorite: FavoriteParameter): Call<JsonObject>

    @POST("user/ContactUs")
    fun contactUs(@Body contactBody: ContactBody): Call<JsonObject>

    @GET("user/avatares")
    fun getAvatares(): Call<JsonObject>

    @POST("user/avatar")
    fun changeUserAvatar(@Query("avatarId") avatarId: Long): Call<JsonObject>

    @GET("Audience/mostviewed")
    fun getMostViewed(@Query("period") period: Int): Call<JsonObject>

    @POST("Authentication/RegisterTrustedDevice")
    fun registerTrustedDevice(@Body token: RegisterTrustedDeviceParameter): Call<JsonObject>
}
