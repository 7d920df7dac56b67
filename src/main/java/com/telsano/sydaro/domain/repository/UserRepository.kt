package com.telsano.sydaro.domain.repository

import com.telsano.sydaro.domain.model.AccessToken
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.CheckVersion
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.NewUser
import com.telsano.sydaro.domain.model.SubscriptionBill
import com.telsano.sydaro.domain.model.UserSubscription
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * User repository. Every member has a neutral default so implementations only
 * override what they support.
 */
interface UserRepository {

    /**
     * Default reports signed-out, which also makes getKeepWatching default its isNotLoggedIn
     * argument to true.
     */
    fun isLoggedIn(): Boolean = false

    fun userSubscription(): UserSubscription = UserSubscription()

    /**
     * Remove the current user session (sign-out).
     */
    suspend fun removeCurrentUser() {}

    /**
     * Check the given app version. Default returns an empty [CheckVersion].
     */
    suspend fun checkVersion(version: String): CheckVersion = CheckVersion()

    /**
     * Resolve the keep-watching channel. Default returns an empty [Channel].
     */
    suspend fun getKeepWatching(isNotLoggedIn: Boolean = !isLoggedIn()): Channel = Channel()

    /**
     * Default allows everything.
     */
    fun getUserRights(
        isRestrictedContent: Boolean?,
        subscriptionTierIds: List<Int>,
        userSubscription: UserSubscription? = null
    ): Boolean = true

    suspend fun getSubscriptionBill(): List<SubscriptionBill> = emptyList()

    /**
     * Default returns an empty Media for any source, signed or not.
     */
    suspend fun getMediaSourceSigned(source: String): Media = Media()

    suspend fun getMediaSource(pid: String): Media = Media()

    /**
     * Default records nothing; implementations may override these visualization and view counters.
     */
    suspend fun registerProgramVisualization(channelPid: String) {}

    suspend fun registerViewCount(channelPid: String, moviePid: String) {}

    suspend fun registerMovieVisualization(moviePid: String) {}

    /**
     * Legacy user API kept for older consumers; every member has a neutral default.
     */
    interface LegacyCompat {

        fun userSubscription(): UserSubscription = UserSubscription()

        /**
         * Null means no token is available to put in a request header.
         */
        fun headerToken(): AccessToken? = null

        fun isLoggedIn(): Boolean = false

        /**
         * The default builds a new MutableStateFlow on every call, so collectors of different
         * calls never share updates and the value stays null.
         */
        fun currentUser(): StateFlow<NewUser?> = MutableStateFlow(null)

        // Favorites methods
        suspend fun favoritesAddChannel(pid: String) {}

        suspend fun favoritesRemoveChannel(pid: String) {}

        suspend fun favoritesContainsChannel(pid: String): Boolean = false

        suspend fun favoritesAddPodcast(pid: String) {}

        suspend fun favoritesRemovePodcast(pid: String) {}

        suspend fun favoritesContainsPodcast(pid: String): Boolean = false

        suspend fun favoritesTogglePodcast(pid: String) {
            // Toggle is read-then-write, so two concurrent calls for the same pid can both see the
            // same state and leave it unchanged or doubled; it also depends on overrides of
            // favoritesContainsPodcast, since with the defaults it always adds.
            if (favoritesContainsPodcast(pid))
                favoritesRemovePodcast(pid)
            else
                favoritesAddPodcast(pid)
        }

        suspend fun favoritesAddMovie(pid: String) {}

        suspend fun favoritesRemoveMovie(pid: String) {}

        suspend fun favoritesContainsMovie(pid: String): Boolean = false

        /**
         * Default returns false without doing any preparation.
         */
        suspend fun prepareApp(): Boolean = false

    }
}
