package app.content

import com.telsano.sydaro.domain.Backend
import app.data.AccessToken
import app.data.User
import app.di2.KoinHolder
import app.error.ApiException2
import app.geo.GeoFilteredException
import app.json.jsonObjectOrNull
import app.model.ContentItem
import app.profile.ProfileRepository
import app.session.SessionManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.telsano.sydaro.data.source.remote.PasswordChange
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AuthRepository : KoinComponent {

    /**
     * Every network call below is wrapped in withContext with this IO-dispatcher context, because
     * Retrofit's execute() blocks the thread until the response arrives.
     */
    val coroutineContext: CoroutineContext = CoroutineScope(Dispatchers.IO).coroutineContext

    /**
     * Resolved through Koin on first access only, so ProfileRepository does not have to be
     * registered before this repository is built.
     */
    val favoritesLazy by lazy { getKoin().get<ProfileRepository>() }
    val sessionLazy by lazy { getKoin().get<SessionManager>() }

    val api: SydaroApi

    init {
        // The client allows one minute each for connecting, writing and reading, and hands this
        // repository to AuthInterceptor before any request is made.
        val okHttp =
            OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES).writeTimeout(1, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES).addInterceptor(AuthInterceptor(this)).build()
        // serializeNulls makes null fields of request bodies such as User go out as explicit JSON
        // nulls instead of being left out.
        val gson = GsonBuilder().serializeNulls().create()
        api = Retrofit.Builder().baseUrl(Backend.url("https://api.videoapp.example/")).client(okHttp).addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(SydaroApi::class.java)
    }

    /**
     * The lazy lookups above resolve through this override, so they use the Koin instance held by
     * KoinHolder.
     */
    override fun getKoin(): Koin = KoinHolder.koin()

    /**
     * Parses the favorites API response into a Set of IDs.
     * @throws Exception if the request fails or parsing fails
     */
    suspend fun getFavorites(sessionToken: String): Set<String> {
        val response = withContext(coroutineContext) { api.favorites(sessionToken).execute() }
        if (!response.isSuccessful) throw Exception("Favorites request wasnt successful")
        // A missing or JSON-null "Content" becomes null and leads to the parse exception below,
        // while a non-array "Content" makes asJsonArray throw.
        val content = response.body()?.get("Content")?.let { if (it is JsonNull) null else it.asJsonArray }
        return content?.mapNotNull {
            // Each element must be an object whose "Value" is a string, and a missing "Value"
            // throws instead of being skipped; [{"Value":"a"},{"Value":"a"}] yields {"a"} because
            // duplicates merge in the set.
            it.asJsonObject.get("Value").asString
        }?.toSet() ?: throw Exception("Favorites couldnt be parsed")
    }

    /**
     * Loads full ContentItem metadata for all of the user's favorites.
     * Returns an empty list if anything fails.
     */
    suspend fun loadFavoriteItems(sessionToken: String): List<ContentItem> {
        // A failed or unparsable favorites request ends the call here with an empty list.
        val ids = try { getFavorites(sessionToken) } catch (_: Throwable) { return emptyList() }
        return try {
            // Items are fetched one by one in set order, and a single failing getContent discards
            // all items already loaded.
            ids.map { favoritesLazy.dataSource.getContent(it, false) }
        } catch (_: Throwable) { emptyList() }
    }

    suspend fun login(email: String, password: String) : Any{
        val response = withContext(coroutineContext) { api.Login(LoginRequest(email, password)).execute() }

        // The branch is chosen on the HTTP status code, so only 200 returns the user and token
        // pair and every other code, other 2xx included, throws.
        when (response.code()) {
            200 -> {
                return parseLoginResponse(response)
            }

            1000 -> throw ApiException2("Erro genérico")
            1002 -> throw ApiException2("Nome, email ou senha não podem ser vazios")
            1004 -> throw ApiException2("Usuário já existe")
            else -> throw ApiException2("Erro genérico")
        }
    }

    suspend fun signUp(
        user: User
    ): Serializable {
        val response = withContext(coroutineContext) { api.SignUp(user).execute() }

        if (response.isSuccessful) {
            return parseLoginResponse(response)
        } else {
            // The server's error JSON is expected to carry a numeric "StatusCode"; when it is
            // absent, toApiException gets null and returns the generic message.
            val errorBody = response.errorBody()?.string()
            val json = Gson().fromJson(errorBody, JsonObject::class.java)
            val statusCode = json.get("StatusCode")?.let { it.asInt }
            throw toApiException(statusCode)
        }
    }

    suspend fun signIn(
        email: String,
        password: String
    ): Serializable {
        // Works like signUp: a 2xx response is parsed into the user and token pair, and anything
        // else becomes an ApiException2 taken from the error body.
        val response = withContext(coroutineContext) { api.SignIn(SignInRequest(email, password)).execute() }

        if (response.isSuccessful) {
            return parseLoginResponse(response)
        } else {
            val errorBody = response.errorBody()?.string()
            val json = Gson().fromJson(errorBody, JsonObject::class.java)
            val statusCode = json.get("StatusCode")?.let { it.asInt }
            throw toApiException(statusCode)
        }
    }

    suspend fun updateProfile(
        user: User
    ) {
        // Only status 200 counts as success, and only 1003 sets extCode, so callers can tell a
        // wrong password apart from other failures.
        when (withContext(coroutineContext) { api.UpdateProfile(user).execute() }.code()) {
            200 -> {}
            1000 -> throw ApiException2("Erro genérico")
            1003 -> throw ApiException2("Usuário ou senha incorretos", extCode = 1003)
            1004 -> throw ApiException2("Usuário já existe")
            1001 -> throw ApiException2("Usuário não encontrado")
            1002 -> throw ApiException2("Nome, email ou senha não podem ser vazios")
            else -> throw ApiException2("Erro genérico")
        }
    }

    suspend fun refreshToken() : AccessToken{
        val response = withContext(coroutineContext) { api.RefreshToken().execute() }

        if (response.isSuccessful) {
            // The "Content" object is deserialized directly into AccessToken.
            return Gson().fromJson(response.body()?.let {
                it.jsonObjectOrNull("Content")
            }, AccessToken::class.java)
        } else {
            // Every unsuccessful refresh is reported as GeoFilteredException, whatever status code
            // the server sent.
            throw GeoFilteredException()
        }
    }

    suspend fun checkEmail(email: String): Serializable {
        return runCatching {
            withContext(coroutineContext) {
                // A missing body counts as false.
                api.CheckEmail(email).execute().body()?.toBoolean() == true
            }
        }.getOrThrow()
    }

    suspend fun changePassword(change: PasswordChange): Boolean {
        return runCatching {
            withContext(coroutineContext) {
                // A non-2xx reply gives false rather than an exception, while a network error
                // still propagates to the caller.
                api.Change(change).execute().isSuccessful
            }
        }.getOrThrow()
    }

    suspend fun validateCode(email: String, codigo: String) {
        val valid = withContext(coroutineContext) {
            api.ValidateCode(email, codigo).execute().body()?.toBoolean() == true
        }
        // A false or missing body is reported as an ApiException2 built with its default
        // arguments.
        if (!valid) {
            throw ApiException2()
        }
    }

    suspend fun confirmEmail() {
        val confirmed = withContext(coroutineContext) {
            api.ConfirmEmail().execute().body()?.toBoolean() == true
        }
        // Same rule as validateCode: anything but a body reading true throws.
        if (!confirmed) {
            throw ApiException2()
        }
    }

    suspend fun verifyAccount(uuid: String) {
        val verified = withContext(coroutineContext) {
            api.VerifyAccount(uuid).execute().body()?.toBoolean() == true
        }
        // Same rule as validateCode: anything but a body reading true throws.
        if (!verified) {
            throw ApiException2()
        }
    }

    suspend fun getUserInfo(): User {
        val response = withContext(coroutineContext) { api.UserInfo().execute() }

        if (response.isSuccessful) {
            // Only the "Content" object of the body is mapped onto User.
            val content = response.body()?.let { it.jsonObjectOrNull("Content") }
            return Gson().fromJson(content, User::class.java)
        } else {
            val errorBody = response.errorBody()?.string()
            val json = Gson().fromJson(errorBody, JsonObject::class.java)
            val statusCode = json.get("StatusCode")?.let { it.asInt }
            throw toApiException(statusCode)
        }
    }

    /**
     * Callers reach this only after a success check, but it also checks isSuccessful itself before
     * using the body.
     */
    fun parseLoginResponse(response: retrofit2.Response<JsonObject>): Pair<User, AccessToken> {
        val content = response.body()?.jsonObjectOrNull("Content")
        val credentials = content?.jsonObjectOrNull("Credentials")?.get("AccessToken")
        val expiry =
            content?.jsonObjectOrNull("Credentials")?.get("ExpiresInSeconds")

        // An unsuccessful response or a missing "AccessToken" field throws GeoFilteredException,
        // so the returned pair always contains a token.
        if (!response.isSuccessful || credentials == null) {
            throw GeoFilteredException()
        }
        val user =
            Gson().fromJson(content.jsonObjectOrNull("UserInformation"), User::class.java)

        // Without "ExpiresInSeconds" the token lifetime defaults to 4 * 60 * 60 = 14400 seconds.
        return Pair(
            user,
            AccessToken(credentials.asString, expiry?.asLong ?: 4 * 60 * 60)
        )
    }

    companion object {
        /**
         * Code 1000, null and any unknown code all share the generic retry message, and only 1003
         * sets extCode.
         */
        fun toApiException(code: Int?): ApiException2 = when (code) {
            1002 -> ApiException2("Nome, email ou senha não podem ser vazios")
            1003 -> ApiException2("Usuário ou senha incorretos", extCode = 1003)
            1004 -> ApiException2("Usuário já existe")
            1001 -> ApiException2("Usuário não encontrado")
            1000 -> ApiException2("Verifique os dados e tente novamente.")
            else -> ApiException2("Verifique os dados e tente novamente.")
        }
    }
}
