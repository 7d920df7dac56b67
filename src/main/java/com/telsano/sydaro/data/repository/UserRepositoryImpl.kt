/*
 * Adapts the remote user data source and a legacy user repository to the domain UserRepository.
 * Login state and the current subscription come from the legacy repository, and content, media,
 * payments and view registration come from the remote source. Subscription rights from
 * getUserRights are applied to each keep-watching item before it is mapped and sorted into movies
 * or documentaries.
 */
package com.telsano.sydaro.data.repository

import com.telsano.sydaro.data.model.ContentSource
import com.telsano.sydaro.data.remote.UserRemoteDataSource
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.CheckVersion
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.SubscriptionBill
import com.telsano.sydaro.domain.model.UserSubscription
import com.telsano.sydaro.domain.repository.UserRepository

class UserRepositoryImpl(
    private val legacyUserRepository: UserRepository.LegacyCompat,
    private val remote: UserRemoteDataSource
) : UserRepository {

    override suspend fun checkVersion(version: String): CheckVersion =
        remote.checkVersion(version).let { CheckVersion(it.status, it.message) }

    override fun isLoggedIn(): Boolean = legacyUserRepository.isLoggedIn()

    /**
     * A logged-out user gets an empty Channel and no remote call is made.
     */
    override suspend fun getKeepWatching(isNotLoggedIn: Boolean): Channel =
        if (isNotLoggedIn) Channel() else {
            val moviesDoc = mutableListOf<Movie>()
            val movies = mutableListOf<Movie>()

            // Each item's rights are computed with the current subscription, because the third
            // argument is left out.
            remote.getKeepWatching().forEach { movieDTO ->
                movieDTO.applyUserHasRights { isRestrictedContent, tierIds ->
                    getUserRights(isRestrictedContent, tierIds)
                }

                // Mapping happens after rights are applied, so the mapped movie can reflect them.
                // Order is kept within each list.
                val movie = movieDTO.toMovieUI(null)
                // Documentaries (pid containing "DRP") are kept apart from movies
                if (movieDTO.pid?.contains("DRP") == true) moviesDoc
                    .add(movie) else movies.add(movie)
            }

            Channel(
                movies = movies,
                movieDrops = moviesDoc
            )
        }

    override suspend fun getMediaSource(pid: String): Media =
        remote.getMediaSource(pid).toMediaUI()

    override suspend fun getMediaSourceSigned(source: String): Media =
        remote.getMediaSourceSigned(source).toMediaUI()

    override suspend fun getSubscriptionBill(): List<SubscriptionBill> =
        remote.getPayments().map(ContentSource::toSubscriptionBillUI)

    override fun getUserRights(
        isRestrictedContent: Boolean?,
        subscriptionTierIds: List<Int>,
        userSubscription: UserSubscription?
    ): Boolean {
        // A null or false restriction flag means unrestricted, so access is granted without
        // reading the subscription.
        if (isRestrictedContent != true) return true
        // A subscription passed in takes precedence. Otherwise the current one is read from the
        // legacy repository.
        val uSubscription = userSubscription ?: userSubscription()
        return when {
            // A tier id of 0 is always denied, even if 0 is in the list. Otherwise, for example,
            // tier 3 with tiers [1, 3] returns true.
            uSubscription.subscriptionTierId == 0 -> false
            else -> subscriptionTierIds.contains(uSubscription.subscriptionTierId)
        }
    }

    override suspend fun registerMovieVisualization(moviePid: String) =
        remote.registerMovieVisualization(moviePid)

    override suspend fun registerProgramVisualization(channelPid: String) =
        remote.registerProgramVisualization(channelPid)

    override suspend fun registerViewCount(channelPid: String, moviePid: String) =
        remote.registerViewCount(channelPid, moviePid)

    override suspend fun removeCurrentUser() = remote.removeCurrentUser()

    override fun userSubscription(): UserSubscription = legacyUserRepository.userSubscription()
}
