package app.content

import app.auth.LoginStatus
import app.data.AccessToken
import app.session.SessionRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import time.Timestamp
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Adds an `Authorization: Bearer <token>` header to API requests when a token is available.
 *
 * Uses [SessionRepository] to obtain the access token. Skips token refresh
 * for requests that themselves renew tokens (i.e. URL ends with "Renew").
 */
class AuthInterceptor(val sessionStore: AuthRepository) : Interceptor {

    /**
     * Adds the bearer token to each request, refreshing user info first when the session check
     * below holds.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.tag("RequestUserService")
        chain.request().url.toString()
        LoginStatus.check()

        val repository = sessionStore.sessionLazy.value as SessionRepository

        var session = repository.getSession()
        val currentSession = session

        // Requests whose URL ends with "Renew" skip the refresh step, so a renewal call never
        // triggers another one from inside the interceptor.
        if (currentSession != null && !chain.request().url.toString().endsWith("Renew", false)) {
            // True once the current time has reached the stored expiry value.
            val needsRefresh =
                Timestamp.ofEpochMilli(System.currentTimeMillis())
                    .compareTo(Timestamp.of(0, currentSession.second.expiresAt)) >= 0

            if (needsRefresh) {
                // Refresh the user info and read the session again before sending the request
                runBlocking(EmptyCoroutineContext) {
                    repository.fetchUserInfo()
                    session = repository.getSession()
                }
            }
        }
        val accessToken: AccessToken? = session?.second
        val tokenString = accessToken?.token // Extract the string safely

        // Without a session or token the request is sent unchanged, with no Authorization header.
        val builder = chain.request().newBuilder()

        // Only add the header when a token is available
        if (tokenString != null) {
            val formattedToken = "Bearer $tokenString"
            builder.addHeader("Authorization", formattedToken)
        }
        return chain.proceed(builder.build())
    }
}
