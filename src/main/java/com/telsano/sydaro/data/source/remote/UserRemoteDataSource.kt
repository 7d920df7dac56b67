/*
 * Wraps a remote user-account HTTP API behind suspend functions covering registration, email and
 * social login, token renewal, profile, password, avatars, favorites and contact messages. Every
 * request goes through one OkHttp interceptor, which reads the logged user from UserRepository,
 * renews expired credentials and attaches a bearer token. Most methods run the blocking Retrofit
 * call inside coroutineContext. They then return a success flag, parse the JSON "Content" with
 * Gson, or turn a failure into a DataSourceException. The login-style calls share parseUser to
 * build the user plus credentials pair.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.domain.Backend
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telsano.sydaro.data.Avatar
import com.telsano.sydaro.data.Parser
import com.telsano.sydaro.data.User
import com.telsano.sydaro.data.UserCredentials
import com.telsano.sydaro.data.getAsSafeJsonArray
import com.telsano.sydaro.data.getAsSafeJsonObject
import com.telsano.sydaro.data.source.ContentRepository
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.exception.DataSourceException
import com.telsano.sydaro.domain.exception.UserRegistrationException
import com.telsano.sydaro.domain.model.Content
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class UserRemoteDataSource(
    val coroutineContext: CoroutineContext = CoroutineScope(Dispatchers.Default).coroutineContext
) : KoinComponent {

    /**
     * Resolved lazily through Koin and used only by getFavoritesAsContent to turn favorite ids
     * into Content objects.
     */
    private val contentRepository: ContentRepository by inject()
    private val userRepository: UserRepository by inject()

    /**
     * Single service instance whose client allows up to one minute each for connect, write and
     * read, and whose Gson converter is lenient so slightly malformed JSON responses still parse.
     */
    val userService = Retrofit.Builder()
        .baseUrl(Backend.url("https://api.videoservice.example/"))
        .client(
            OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor { chain ->
                    Timber.tag("RequestUserService").d(chain.request().url.toString())
                    // Copies the injected delegate into a local so the same repository instance is
                    // used for the lookup, the renewal and the token read within one request.
                    val userRepository= userRepository
                    var loggedUser = userRepository.getLoggedUser()
                    // Renews the logged user's credentials once they have expired, unless this is
                    // the renewal request itself
                    if (loggedUser != null &&
                        !chain.request().url.toString().endsWith("Renew") &&
                        Instant.ofEpochMilli(System.currentTimeMillis())
                            .isAfter(
                                Instant.ofEpochSecond(
                                    loggedUser.second.expirationInSec
                                )
                            )
                    ) {
                        // The interceptor is not a suspend context, so runBlocking holds the
                        // network thread until renewal finishes. The ObjectRef lets
                        // renewAndStoreLoggedUser replace the pair in place, and the new element
                        // is read back into loggedUser so the refreshed token is the one sent.
                        runBlocking { loggedUser = Ref.ObjectRef<Pair<User, UserCredentials>?>().also { it.element = loggedUser; userRepository.renewAndStoreLoggedUser(it) }.element }
                    }

                    // Taken after any renewal. It is null when nobody is logged in, in which case
                    // the request is sent without an Authorization header.
                    val authToken = loggedUser?.second?.accessToken
                    chain.proceed(chain.request()
                        .newBuilder()
                        .apply {
                            authToken?.let {
                                addHeader(
                                    "Authorization",
                                    "Bearer $authToken"
                                )
                            }
                        }
                        .build()
                    )
                }
                .build()
        )
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .setLenient()
                    .create()
            )
        )
        .build()
        .create(UserNetworkService::class.java)

    suspend fun registerUser(user: User): Pair<User, UserCredentials> {
        val response = withContext(coroutineContext) {
            // execute() is synchronous, so running it inside withContext keeps the network wait
            // off the caller's thread.
            userService.registerAccount(user).execute()
        }
        if (!response.isSuccessful) {
            // Any failure here, such as a missing body, non-JSON text or an absent "StatusCode"
            // field, becomes null. That null falls through to the generic message in
            // getAuthErrorThrowableByCode.
            val errorBodyCode = runCatching { Gson().fromJson(
                response.errorBody()?.string(), JsonObject::class.java
            ).get("StatusCode") }.getOrNull()
            throw getAuthErrorThrowableByCode(errorBodyCode?.asInt)
        }
        return parseUser(response)
    }

    suspend fun login(email: String, password: String): Pair<User, UserCredentials> {
        val response = withContext(coroutineContext) {
            userService.login(LoginParameter(password, email)).execute()
        }
        if (!response.isSuccessful) {
            val errorBodyCode = runCatching { Gson().fromJson(
                response.errorBody()?.string(), JsonObject::class.java
            ).get("StatusCode") }.getOrNull()
            throw getAuthErrorThrowableByCode(errorBodyCode?.asInt)
        }
        return parseUser(response)
    }

    /**
     * Null and unlisted codes give the same message as 1000. Only 1003 (wrong user or password)
     * carries its code on the exception, so callers can tell bad credentials apart from other
     * failures.
     */
    private fun getAuthErrorThrowableByCode(errorCode: Int?): Throwable {
        return when (errorCode) {
            1000 -> DataSourceException("Verifique os dados e tente novamente.")
            1001 -> DataSourceException("Usuário não encontrado")
            1002 -> DataSourceException("Nome, email ou senha não podem ser vazios")
            1003 -> DataSourceException(
                "Usuário ou senha incorretos",
                code = 1003
            )
            1004 -> DataSourceException("Usuário já existe")
            else -> DataSourceException("Verifique os dados e tente novamente.")
        }
    }

    /**
     * On an unsuccessful response, takeIf yields null and the apply block throws
     * UserRegistrationException. The later !! therefore only runs on a successful response, and
     * the credentials are read from its "Content" object.
     */
    suspend fun renewToken(): UserCredentials {
        val requestBody =
            withContext(coroutineContext) {
                userService.renewToken().execute()
            }
                .takeIf { it.isSuccessful }
                .apply {
                    if (this == null) {
                        throw UserRegistrationException()
                    }
                }

        return Gson().fromJson(
            requestBody!!.body()?.getAsSafeJsonObject("Content"),
            UserCredentials::class.java
        )
    }

    suspend fun updateUser(user: User) {
        val statusCode =
            withContext(coroutineContext) {
                userService.updateAccount(user).execute()
            }.code()

        // Decides by the HTTP status of the response: anything other than 200 throws a
        // DataSourceException, and the code value picks the message.
        if (statusCode != 200) {
            when (statusCode) {
                1000 -> throw DataSourceException("Erro genérico")
                1001 -> throw DataSourceException("Usuário não encontrado")
                1002 -> throw DataSourceException("Nome, email ou senha não podem ser vazios")
                1003 -> throw DataSourceException(
                    "Usuário ou senha incorretos",
                    code = statusCode
                )
                1004 -> throw DataSourceException("Usuário já existe")
                else -> throw DataSourceException("Erro genérico")
            }
        }
    }

    suspend fun favoriteContent(pid: String, type: String) {
        val success =
            withContext(coroutineContext) {
                // Only the HTTP success flag matters; the response body is ignored.
                userService.addFavorite(FavoriteParameter(type, pid)).execute().isSuccessful
            }

        if (!success) {
            throw DataSourceException()
        }
    }

    suspend fun verifyEmailWithToken(token: String): Boolean {
        // getOrThrow rethrows whatever was caught, so network errors still reach the caller. The
        // Boolean reports only whether the server accepted the token.
        return runCatching {
            withContext(coroutineContext) {
                userService.confirmUser(token).execute().isSuccessful
            }
        }.getOrThrow()

    }

    suspend fun myAccount(): User {
        val request = withContext(coroutineContext) {
            userService.getMyAccount().execute()
        }
        if (request.isSuccessful) {
            // A successful response is decoded from its "Content" object into a User. Failures go
            // through the same StatusCode mapping as login.
            return Gson().fromJson(
                request.body()?.getAsSafeJsonObject("Content"),
                User::class.java
            )
        } else {
            val statusCode = runCatching { Gson().fromJson(request.errorBody()?.string(), JsonObject::class.java)
                .get("StatusCode") }.getOrNull()
            throw getAuthErrorThrowableByCode(statusCode?.asInt)
        }
    }

    suspend fun passwordChange(
        passwordChange: PasswordChange
    ): Boolean {
        // The exception thrown inside withContext is caught by this runCatching and rethrown by
        // getOrThrow. So the method returns true on success and throws on any failure; it never
        // returns false.
        return runCatching {
            withContext(coroutineContext) {
                var request =
                    userService.changeUserPassword(passwordChange).execute()
                if (!request.isSuccessful) {
                    val statusCode = runCatching { Gson().fromJson(
                        request.errorBody()?.string(),
                        JsonObject::class.java
                    )
                        .get("StatusCode")?.asInt }.getOrNull()

                    when (statusCode) {
                        1001 -> throw DataSourceException("ERROR_USER_NOT_FOUND")
                        1002 -> throw DataSourceException("ERROR_PASSWORD_INVALID_USER_DATA")
                        1003 -> throw DataSourceException(
                            "ERROR_PASSWORD_CANNOT_BE_SAME",
                            code = 1003
                        )
                        else -> throw DataSourceException("Erro genérico")
                    }
                }
                request.isSuccessful
            }
        }.getOrThrow()
    }

    suspend fun contactUs(category: String, device: Int, body: String): Boolean {
        return withContext(coroutineContext) {
            // The first ContactBody field is always sent as an empty string. Only category, device
            // and body come from the caller.
            userService.contactUs(
                ContactBody(
                    "", category, device,
                    body
                )
            ).execute().isSuccessful
        }
    }

    suspend fun getAvatars(): List<Avatar> {
        return withContext(coroutineContext) {
            // A missing body or missing "Content" array yields an empty list. Entries for which
            // Parser.parseAvatar returns null are dropped.
            userService.getAvatares().execute().body()?.getAsSafeJsonArray("Content")
                ?.mapNotNull { it.asJsonObject.let { Parser.parseAvatar(it) } }
        } ?: emptyList()
    }

    suspend fun changeAvatar(avatar: Avatar): Boolean {
        return withContext(coroutineContext) {
            // Sends only the avatar's id; the result is the HTTP success flag.
            userService.changeUserAvatar(avatar.id).execute().isSuccessful
        }
    }

    suspend fun getSocialLogin(provider: String, token: String): Pair<User, UserCredentials> {
        val response = withContext(coroutineContext) {
            userService.getSocialLogin(provider, token).execute()
        }
        val statusCode = response.code()
        // Only HTTP 200 goes on to parseUser; every other status throws. For example, a 401
        // reaches the else branch and gives the generic message.
        when (statusCode) {
            1000 -> throw DataSourceException("Erro genérico")
            1002 -> throw DataSourceException("Nome, email ou senha não podem ser vazios")
            1004 -> throw DataSourceException("Usuário já existe")
            200 -> {
                return parseUser(response)
            }
            else -> throw DataSourceException("Erro genérico")
        }
    }

    suspend fun getFavorites(type: String): Set<String> {
        val request = withContext(coroutineContext) {
            userService.getFavorites(type).execute()
        }
        if (!request.isSuccessful) {
            // An unsuccessful response and an unparseable body throw different messages, so the
            // two cases can be told apart in logs.
            throw Exception("Favorites request wasnt successful")
        }
        return request.body()?.getAsSafeJsonArray("Content")
            ?.mapNotNull { it.asJsonObject.get("Value").asString }
            ?.toSet() ?: throw Exception("Favorites couldnt be parsed")
    }

    suspend fun getFavoritesAsContent(type: String): List<Content> {
        // Any exception, whether from the favorites request or from a single content lookup,
        // replaces the whole result with an empty list. A partial list is never returned.
        return kotlin.runCatching {
            getFavorites(type).map {
                contentRepository.getContent(it, false)
            }
        }.getOrDefault(emptyList())

    }

    suspend fun unfavoriteContent(pid: String, type: String) {
        val success =
            withContext(coroutineContext) {
                userService.deleteFavorite(FavoriteParameter(type, pid)).execute().isSuccessful
            }

        if (!success) {
            throw DataSourceException()
        }
    }

    suspend fun registerTrustedDevice(token: String) {
        // The blocking call runs on the caller's own context here rather than inside
        // coroutineContext. Only the success flag is checked.
        val success =
            userService.registerTrustedDevice(RegisterTrustedDeviceParameter(token)).execute()
                .isSuccessful

        if (!success) {
            throw DataSourceException()
        }
    }

    private fun parseUser(request: Response<JsonObject>): Pair<User, UserCredentials> {
        // Credentials sit under Content.Credentials, while the user fields sit under
        // Content.UserInformation in the same body.
        val userBody =
            request.body()?.getAsSafeJsonObject("Content")?.getAsSafeJsonObject("Credentials")
        val accessToken = userBody?.get("AccessToken")
        val expiresIn = userBody?.get("ExpiresInSeconds")

        // Throws unless the response succeeded and carried an AccessToken, so a 200 without a
        // token is still treated as a failed registration.
        if (!request.isSuccessful || accessToken == null) {
            throw UserRegistrationException()
        }
        return Pair(
            Gson().fromJson(
                request.body()?.getAsSafeJsonObject("Content")
                    ?.getAsSafeJsonObject("UserInformation"),
                User::class.java
            ),
            UserCredentials(
                accessToken = accessToken.asString,
                expirationInSec = expiresIn?.asLong ?: 14400L
            )
        )
    }

    suspend fun resetPassword(email: String) {
        val success = withContext(coroutineContext) {
            val response = userService.resetPassword(email).execute()
            // Both conditions are required: HTTP success, and a "Content" value of true. A 200
            // whose Content is false or missing still leads to the exception below.
            response.isSuccessful && response.body()?.get("Content")?.asBoolean == true
        }

        if (!success) {
            throw DataSourceException()
        }
    }

    suspend fun sendEmailConfirmation() {
        val success = withContext(coroutineContext) {
            val response = userService.sendEmailConfirmation().execute()
            // Same rule as resetPassword: the server must answer successfully and with "Content"
            // equal to true.
            response.isSuccessful && response.body()?.get("Content")?.asBoolean == true
        }

        if (!success) {
            throw DataSourceException()
        }
    }
}
