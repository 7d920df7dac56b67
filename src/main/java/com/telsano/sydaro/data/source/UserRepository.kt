/*
 * Keeps the signed-in user and their credentials, and forwards account, favorites and token calls
 * to UserRemoteDataSource. The user/credentials pair is held in memory, as Gson JSON under two
 * keys in the default SharedPreferences, and in a StateFlow. setLoggedUser is the one place that
 * updates all three, and each call that changes the account goes through it after its remote call
 * returns. Favorites are cached per type string in in-memory sets; getFavorites refills a set from
 * the server, and the add and remove calls patch it. A failed token renewal is announced with a
 * local broadcast.
 */
package com.telsano.sydaro.data.source

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.telsano.sydaro.data.Avatar
import com.telsano.sydaro.data.User
import com.telsano.sydaro.data.UserCredentials
import com.telsano.sydaro.data.source.remote.PasswordChange
import com.telsano.sydaro.data.source.remote.UserRemoteDataSource
import com.telsano.sydaro.domain.model.AccessToken
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.NewUser
import com.telsano.sydaro.domain.model.UserSubscription
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.threeten.bp.Instant
import timber.log.Timber

class UserRepository(
    private val applicationContext: Context,
    private val userRemoteDataSource: UserRemoteDataSource,
) : UserDataSource {

    val gson = Gson()
    val USER_KEY = "user"
    val CRED_KEY = "usercred"

    val preference: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(
            applicationContext
        )
    }

    /**
     * Declared after gson and the keys because property initializers run top to bottom; read
     * earlier, those would still be null. A missing value under either key gives null, and
     * runCatching turns any parse failure into null, so an unreadable stored pair starts the app
     * logged out.
     */
    private var loggedUser: Pair<User, UserCredentials>? = kotlin.runCatching {
        val userString = preference.getString(USER_KEY, "")
        val credString = preference.getString(CRED_KEY, "")
        if (userString.isNullOrEmpty() || credString.isNullOrEmpty()) {
            null
        } else {
            Pair(
                gson.fromJson(userString, User::class.java),
                gson.fromJson(credString, UserCredentials::class.java)
            )
        }
    }.getOrElse {
        null
    }

    /** Lazy, so the first read goes through getLoggedUser. */
    private val _currentUser: MutableStateFlow<User?> by lazy {
        MutableStateFlow(getLoggedUser()?.first)
    }
    override fun currentUser(): StateFlow<NewUser?> =
        _currentUser.asStateFlow()

    override fun getLoggedUser(): Pair<User, UserCredentials>? {
        // An expired pair is still returned: the user service renews it before its next request,
        // and only a renewal that fails sends "EXPIRED_TOKEN" (renewToken), which logs the user out.
        return loggedUser
    }

    /**
     * A null value removes both keys. apply() writes to disk in the background, but the field and
     * the flow change at once, so readers in this process see the new pair before it is on disk.
     */
    override fun setLoggedUser(value: Pair<User, UserCredentials>?) {
        value?.let {
            preference.edit()
                .putString(USER_KEY, gson.toJson(it.first, User::class.java))
                .putString(CRED_KEY, gson.toJson(it.second, UserCredentials::class.java))
                .apply()
        } ?: kotlin.run {
            preference.edit()
                .remove(USER_KEY)
                .remove(CRED_KEY)
                .apply()
        }
        loggedUser = value
        _currentUser.value = value?.first
    }

    override suspend fun registerUser(user: User): Pair<User, UserCredentials> =
        userRemoteDataSource.registerUser(user).also { setLoggedUser(it) }

    /**
     * The pair is stored before the four favorites fetches. If one fetch throws, login throws too,
     * the user stays logged in, and the types after it are not fetched.
     */
    override suspend fun login(email: String, password: String): Pair<User, UserCredentials> =
        userRemoteDataSource.login(email, password).also { userAndCredentials ->
            setLoggedUser(userAndCredentials)
            getFavorites("program")
            getFavorites("episode")
            getFavorites("columnist")
            getFavorites("podcast")
        }

    /**
     * isFavorite only reads this cache, so it returns false before the first fetch and for any
     * type that has no set.
     */
    val favorites = hashMapOf(
        "program" to linkedSetOf<String>(),
        "episode" to linkedSetOf(),
        "columnist" to linkedSetOf(),
        "podcast" to linkedSetOf()
    )

    override fun isFavorite(pid: String, type: String): Boolean =
        favorites[type]?.contains(pid) ?: false

    /**
     * The cache changes only after the remote call returns normally. For a type with no set, such
     * as "news" before getFavorites("news"), the remote call is made but nothing is cached.
     */
    override suspend fun favoriteContent(pid: String, type: String) {
        userRemoteDataSource.favoriteContent(pid, type)
        favorites[type]?.add(pid)
    }

    override suspend fun verifyEmailWithToken(token: String): Boolean =
        userRemoteDataSource.verifyEmailWithToken(token).also { verified ->
            if (verified) getLoggedUser()?.let {
                // Changes the stored User object in place, then saves the same pair again so the
                // new status reaches preferences.
                it.first.status = 1
                setLoggedUser(Pair(it.first, it.second))
            }
        }

    override suspend fun unfavoriteContent(pid: String, type: String) {
        userRemoteDataSource.unfavoriteContent(pid, type)
        // As with adding, the local set is left alone if the remote call throws.
        favorites[type]?.remove(pid)
    }

    override suspend fun getFavorites(type: String): Set<String> {
        // The remote set is always fetched, since the cache is cleared and refilled below
        val resultCollection = userRemoteDataSource.getFavorites(type)

        // Unlike favoriteContent, this creates a set for any new type, and after that the add and
        // remove calls cache that type too.
        if (favorites[type] == null)
            favorites[type] = linkedSetOf()

        favorites[type]?.clear()
        favorites[type]?.addAll(resultCollection)

        return resultCollection
    }

    override suspend fun getFavoritesAsContent(type: String): List<Content> =
        userRemoteDataSource.getFavoritesAsContent(type)

    override suspend fun updateUser(user: User) {
        userRemoteDataSource.updateUser(user)
        // Stores the user that was passed in, not a server reply, and keeps the current
        // credentials. When nobody is logged in, nothing is stored.
        getLoggedUser()?.let {
            setLoggedUser(Pair(user, it.second))
        }
    }

    override suspend fun myAccount(): User =
        userRemoteDataSource.myAccount().also { user ->
            getLoggedUser()?.let {
                // The server's copy replaces the stored user, and the credentials stay as they
                // were.
                setLoggedUser(Pair(user, it.second))
            }
        }

    override suspend fun passwordChange(change: PasswordChange): Boolean =
        userRemoteDataSource.passwordChange(change)

    override suspend fun contactUs(category: String, device: Int, body: String): Boolean =
        userRemoteDataSource.contactUs(category, device, body)

    override suspend fun changeAvatar(avatar: Avatar): Boolean =
        userRemoteDataSource.changeAvatar(avatar).also {
            val saved: Pair<User, UserCredentials>? = getLoggedUser()
            saved?.let {
                saved.first.imageUrl = avatar.imageUrl
            }
            // When nobody is logged in, saved is null and this call removes both stored keys.
            setLoggedUser(saved)
        }

    override suspend fun getAvatars(): List<Avatar> = try {
        userRemoteDataSource.getAvatars()
    } catch (e: Throwable) {
        Timber.e(e)
        emptyList()
    }

    override suspend fun getSocialLogin(provider: String, token: String): Pair<User, UserCredentials> =
        userRemoteDataSource.getSocialLogin(provider, token).also {
            // Same order and failure behaviour as login.
            setLoggedUser(it)
            getFavorites("program")
            getFavorites("episode")
            getFavorites("columnist")
            getFavorites("podcast")
        }

    override suspend fun registerTrustedDevice(token: String) =
        userRemoteDataSource.registerTrustedDevice(token)

    override suspend fun renewToken(): UserCredentials =
        kotlin.runCatching {
            userRemoteDataSource.renewToken().also { userCredentials ->
                getLoggedUser()?.let {
                    // New credentials are paired with the current user. If nobody is logged in,
                    // they are returned but not stored.
                    setLoggedUser(Pair(it.first, userCredentials))
                }
            }
        }.getOrElse {
            // Cancellation is rethrown before the broadcast, so a cancelled coroutine does not
            // send EXPIRED_TOKEN. Every other failure sends it to in-process receivers and is then
            // rethrown.
            if (it is CancellationException) throw it
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("EXPIRED_TOKEN"))
            throw it
        }


    override suspend fun resetPassword(email: String) =
        userRemoteDataSource.resetPassword(email)

    override suspend fun sendEmailConfirmation() =
        userRemoteDataSource.sendEmailConfirmation()

    override fun headerToken(): AccessToken? =
        getLoggedUser()?.second?.accessToken?.let(::AccessToken)

    override fun userSubscription(): UserSubscription =
        getLoggedUser()?.first?.userSubscription ?: UserSubscription()

    suspend fun reloadFavorites() {
        // runCatching discards any failure. Because one block wraps all four calls, a failure on
        // one type skips the types after it and leaves their cached sets unchanged.
        kotlin.runCatching {
            getFavorites("program")
            getFavorites("episode")
            getFavorites("columnist")
            getFavorites("podcast")
        }
    }

    fun setLocationRationale() { preference.edit().putBoolean("FINE_LOCAITON", true).apply() }
    /**
     * The flag stays false until setLocationRationale writes the same key.
     */
    fun checkLocationRationale(): Boolean =  preference.getBoolean("FINE_LOCAITON", false)

    /**
     * Channel, movie and podcast map to the program, episode and podcast types. Columnist has no
     * wrapper here.
     */
    override suspend fun favoritesAddChannel(pid: String) = favoriteContent(pid, "program")
    override suspend fun favoritesAddMovie(pid: String) = favoriteContent(pid, "episode")
    override suspend fun favoritesAddPodcast(pid: String) = favoriteContent(pid, "podcast")

    override suspend fun favoritesContainsChannel(pid: String): Boolean =
        isFavorite(pid, "program")
    override suspend fun favoritesContainsMovie(pid: String): Boolean =
        isFavorite(pid, "episode")
    override suspend fun favoritesContainsPodcast(pid: String): Boolean =
        isFavorite(pid, "podcast")

    override suspend fun favoritesRemoveChannel(pid: String) = unfavoriteContent(pid, "program")
    override suspend fun favoritesRemoveMovie(pid: String) = unfavoriteContent(pid, "episode")
    override suspend fun favoritesRemovePodcast(pid: String) = unfavoriteContent(pid, "podcast")

    /**
     * The pair's first element has a non-null type, so this is true exactly when a pair is held.
     */
    override fun isLoggedIn(): Boolean = getLoggedUser()?.first != null

    override suspend fun prepareApp(): Boolean {
        // myAccount refreshes the stored user, and its failure reaches the caller. Favorites are
        // then reloaded with their failures discarded, and the returned flag comes from the fresh
        // account.
        return myAccount().shouldUpdateUserProfile.also {
            reloadFavorites()
        }
    }
}
