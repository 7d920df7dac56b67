package app.session

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.content.AuthRepository
import app.data.AccessToken
import app.data.User
import app.model.UserState
import com.google.gson.Gson
import com.telsano.sydaro.data.Avatar
import com.telsano.sydaro.data.source.remote.PasswordChange
import app.auth.x_2
import f7.d_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import o7.a_2

/**
 * Keeps the signed-in user and its access token in preferences and caches the ids of followed
 * content per content type.
 */
class SessionRepository(val context: Context, val remote: AuthRepository) : UserRepository
{
    val gson = Gson()
    val userKey = "user"
    val credentialKey = "usercred"

    // Preferences holding the signed-in user and its credentials
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(userKey, Context.MODE_PRIVATE)
    }

    // Session restored from preferences; null when nothing is stored or it can't be read
    var currentSession: Pair<User, AccessToken>? = runCatching {
        val user = prefs.getString(userKey, "")
        val credential = prefs.getString(credentialKey, "")
        if (!user.isNullOrEmpty() && !credential.isNullOrEmpty()) {
            Pair(gson.fromJson(user, User::class.java), gson.fromJson(credential, AccessToken::class.java))
        } else {
            null
        }
    }.getOrNull()

    // Signed-in user per state
    val userFlow: MutableStateFlow<User?> by lazy { MutableStateFlow(currentSession?.first) }

    // Followed content ids per content type
    val followed = hashMapOf(
            "program" to LinkedHashSet<String>(),
            "episode" to LinkedHashSet<String>(),
            "columnist" to LinkedHashSet<String>(),
            "podcast" to LinkedHashSet<String>()
    )

    override suspend fun updateAvatar(avatar: Avatar): Boolean = runCatching {
        remote.updateAvatar(avatar)
    }.onSuccess {
        // The avatar URL is set on the cached user object in place before saving, so the in-memory
        // session changes even when there is no stored session to save.
        saveRegisterInfo(getSession()?.also { it.first.avatarUrl = avatar.imageUrl })
    }.getOrThrow()

    override suspend fun submit(id: String, value: Int, type: String): Boolean = runCatching {
        remote.submit(id, value, type)
    }.getOrThrow()

    override suspend fun follow(id: String, type: String) {
        runCatching {
            remote.follow(id, type)
        }.onSuccess {
            // Types without an entry are not cached, though the remote call still happened.
            followed[type]?.add(id)
        }.getOrThrow()
    }

    override suspend fun getAvatars(): List<Avatar> = runCatching {
        remote.getAvatars()
    }.onFailure {
        x_2.h()
    }.getOrDefault(emptyList())

    /**
     * Returns the cached ids for the type when there are any, otherwise loads them, and refreshes the cache.
     */
    override suspend fun refreshFeedPlaylistByLayer(type: String): Set<String> = runCatching {
        // A cached set is served only when it is non-empty, so an empty cache always triggers a
        // remote load; an unknown type with no entry also loads remotely.
        followed[type]?.takeIf { it.isNotEmpty() } ?: remote.getFollowed(type)
    }.onSuccess { ids ->
        if (followed[type] == null) {
            followed[type] = LinkedHashSet()
        }
        // Copy first: ids may be the cached set itself
        val items = ids.toList()
        followed[type]?.clear()
        followed[type]?.addAll(items)
    }.getOrThrow()

    override suspend fun fetchItems(key: String): List<Any> = runCatching {
        remote.fetchItems(key)
    }.getOrThrow()

    /**
     * Broadcasts EXPIRED_TOKEN when the stored token has expired; the session is returned either way.
     */
    override fun getSession(): Pair<User, AccessToken>? {
        val session = currentSession
        // The session is still returned after the broadcast, so callers get the expired token too
        // and must react to EXPIRED_TOKEN themselves.
        if (session != null && d_2.D(System.currentTimeMillis()).B(d_2.C(0, session.second.expiresAt)) > 0) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("EXPIRED_TOKEN"))
        }
        return currentSession
    }

    /**
     * Login: on success the session is stored and the followed ids of every type are loaded.
     */
    override suspend fun signIn(email: String, password: String): Pair<User, AccessToken> {
        val result = runCatching { remote.signIn(email, password) }
        // onSuccess propagates exceptions thrown inside it, so a failed followed-ids load makes
        // signIn throw even though the session was already saved.
        result.onSuccess {
            saveRegisterInfo(it)
            refreshFeedPlaylistByLayer("program")
            refreshFeedPlaylistByLayer("episode")
            refreshFeedPlaylistByLayer("columnist")
            refreshFeedPlaylistByLayer("podcast")
        }
        return result.getOrThrow()
    }

    /**
     * Check if the current user is following the content with the given id
     */
    override fun isFollowing(pid: String, type: String): Boolean {
        // Types with no cache entry report not following.
        return followed[type]?.contains(pid) ?: false
    }

    override val isLoggedIn: Boolean
        get() = getSession()?.first != null

    /**
     * Sign up: on success the session is stored and the followed ids of every type are loaded.
     */
    override suspend fun signUp(email: String, password: String): Pair<User, AccessToken> {
        val result = runCatching { remote.signUp(email, password) }
        // As with signIn, a failure while loading followed ids escapes signUp after the session
        // has been stored.
        result.onSuccess {
            saveRegisterInfo(it)
            refreshFeedPlaylistByLayer("program")
            refreshFeedPlaylistByLayer("episode")
            refreshFeedPlaylistByLayer("columnist")
            refreshFeedPlaylistByLayer("podcast")
        }
        return result.getOrThrow()
    }

    override suspend fun fetchUserInfo(): User = runCatching {
        remote.getUserInfo()
    }.onSuccess { user ->
        getSession()?.let { session ->
            saveRegisterInfo(Pair(user, session.second))
            a_2.a.n("AccessToken")
            x_2.g()
        }
    }.getOrThrow()

    override suspend fun changeUserPassword(changePassword: PasswordChange): Boolean = runCatching {
        remote.changePassword(changePassword)
    }.getOrThrow()

    /**
     * Reloads the user and the followed ids.
     *
     * @return whether the user profile should be updated
     */
    override suspend fun syncUserInfoWithResult(): Boolean {
        // The flag is taken from the freshly fetched user before the followed ids are reloaded; a
        // fetch failure propagates and skips the reload.
        val shouldUpdate = fetchUserInfo().shouldUpdateUserProfile
        refreshAllSession()
        return shouldUpdate
    }

    override suspend fun syncUserInfo(user: User): Pair<User, AccessToken> = runCatching {
        remote.updateProfile(user)
    }.onSuccess {
        saveRegisterInfo(it)
    }.getOrThrow()

    /**
     * Reloads the followed ids of every type; failures are ignored.
     */
    override suspend fun refreshAllSession() {
        // runCatching stops at the first failing type, so later types keep their old cached ids.
        runCatching {
            refreshFeedPlaylistByLayer("program")
            refreshFeedPlaylistByLayer("episode")
            refreshFeedPlaylistByLayer("columnist")
            refreshFeedPlaylistByLayer("podcast")
        }
    }

    override suspend fun refreshToken(): AccessToken = runCatching {
        val token = remote.refreshToken()
        // With no current session the new token is returned but not stored.
        getSession()?.let { saveRegisterInfo(Pair(it.first, token)) }
        token
    }.onFailure {
        // Any refresh failure, including a network error, is reported as an expired token.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("EXPIRED_TOKEN"))
    }.getOrThrow()

    override suspend fun resetPassword(email: String) {
        runCatching {
            remote.resetPassword(email)
        }.getOrThrow()
    }

    override suspend fun signOut() {
        runCatching {
            remote.signOut()
        }.getOrThrow()
    }

    /**
     * Stores the session in preferences (removes it when null) and publishes the user.
     */
    override fun saveRegisterInfo(session: Pair<User, AccessToken>?) {
        if (session != null) {
            prefs.edit().run {
                putString(userKey, gson.toJson(session.first, User::class.java))
                putString(credentialKey, gson.toJson(session.second, AccessToken::class.java))
                // apply() writes asynchronously; currentSession below is updated at once, so
                // readers in this process see the new session before it reaches disk.
                apply()
            }
        } else {
            prefs.edit().run {
                remove(userKey)
                remove(credentialKey)
                apply()
            }
        }

        currentSession = session

        // Passing null publishes a signed-out state to collectors of userFlow.
        userFlow.update { session?.first }
    }

    override suspend fun unfollow(id: String, type: String) {
        runCatching {
            remote.unfollow(id, type)
        }.onSuccess {
            followed[type]?.remove(id)
        }.getOrThrow()
    }

    override suspend fun updateUserInfo(user: User) {
        runCatching {
            remote.updateUserInfo(user)
        }.onSuccess {
            // The stored token is kept; only the user is replaced, and nothing is stored when
            // signed out.
            getSession()?.let { saveRegisterInfo(Pair(user, it.second)) }
        }.getOrThrow()
    }

    override fun userState(): UserState {
        val session = getSession()
        // Both branches build the same value, so the result does not depend on the session.
        return if (session != null && session.first != null) UserState() else UserState()
    }

    override suspend fun updateSettings(type: String): Boolean = runCatching {
        remote.updateSettings(type)
    }.onSuccess {
        getSession()?.let { session ->
            session.first.status = 1
            saveRegisterInfo(Pair(session.first, session.second))
        }
    }.getOrThrow()
}
