/*
 * Retrofit interface for the account, authentication, favorite, avatar and contact endpoints;
 * every method returns an unexecuted Call of raw JSON that the caller must run and parse.
 */
package app.content

import app.data.User
import com.google.gson.JsonElement
import com.telsano.sydaro.data.source.remote.ContactBody
import com.telsano.sydaro.data.source.remote.FavoriteParameter
import com.telsano.sydaro.data.source.remote.LoginParameter
import com.telsano.sydaro.data.source.remote.PasswordChange
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface SydaroApi { @GET("user/myaccount") fun getMyAccount(): Call<JsonElement>
    @POST("Authentication/login") fun login(@Body loginParameter: LoginParameter): Call<JsonElement>
    @HTTP(method = "DELETE", path = "user/favorite", hasBody = true) fun removeFavorite(@Body favorite: FavoriteParameter): Call<JsonElement>
    @POST("user/favorite") fun addFavorite(@Body favorite: FavoriteParameter): Call<JsonElement>
    /**
     * The avatar id is sent as a query parameter, not in the body.
     */
    @POST("user/avatar") fun setAvatar(@Query("avatarId") id: Long): Call<JsonElement>
    @GET("user/avatares") fun getAvatars(): Call<JsonElement>
    /**
     * The provider name fills the path segment and the external access token goes in the query
     * string.
     */
    @GET("Authentication/{provider}/logincallback") fun loginWithProvider(@Path("provider") provider: String, @Query("accessToken") token: String): Call<JsonElement>
    @GET("user/favorites") fun getFavorites(@Query("filter") filter: String): Call<JsonElement>
    @POST("user/sendemailconfirmation") fun sendEmailConfirmation(): Call<JsonElement>
    @POST("user/registeraccount") fun registerAccount(@Body user: User): Call<JsonElement>
    /**
     * The confirmation token travels as a query parameter on a POST with no body.
     */
    @POST("user/confirmuseremail") fun confirmEmail(@Query("token") token: String): Call<JsonElement>
    @POST("user/ChangeUserPassword") fun changePassword(@Body passwordChange: PasswordChange): Call<JsonElement>
    @POST("Authentication/resetpassword") fun resetPassword(@Query("email") email: String): Call<JsonElement>
    @POST("user/updateaccount") fun updateAccount(@Body user: User): Call<JsonElement>
    /**
     * Sends no body or parameters of its own.
     */
    @POST("Authentication/Renew") fun renewAuthentication(): Call<JsonElement>
    @POST("user/ContactUs") fun contactUs(@Body contactBody: ContactBody): Call<JsonElement> }
