/*
 * Gathers app startup state into one Result: a version check, a profile-update flag, a logout
 * decision, subscription availability and an optional live channel. Each lookup catches its own
 * failure, logs it, sets hasFail and falls back to a default instead of throwing. The profile step
 * runs first because its logout decision sets the session flag used by the subscription and
 * live-channel lookups. A result is reused for five seconds, but only while hasFail is unset.
 */
package com.telsano.sydaro.domain.usecase

import com.telsano.sydaro.domain.exception.DataSourceException
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.CheckVersion
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.UserRepository
import timber.log.Timber

class PrepareAppUseCase(
    private val contentRepository: ContentRepository,
    private val getLiveChannelWithMedias: GetLiveChannelWithMediasUseCase,
    private val legacyUserRepository: UserRepository.LegacyCompat,
    private val userRepository: UserRepository
) {

    data class Result(
        val checkVersion: CheckVersion,
        val hasSubscriptions: Boolean,
        val liveChannel: Channel?,
        val shouldLogout: Boolean,
        val shouldUpdateUserProfile: Boolean
    )

    private var lastResult = Result(CheckVersion(), false, null, false, false)
    /**
     * Zero makes the first call miss the cache, because 0 + 5000 is far below the current epoch
     * time.
     */
    private var lastCallTime = 0L

    /**
     * Window in milliseconds: a result stored at t=10000 is reused by calls made before t=15000.
     */
    private val cacheTime = 5000L
    private var hasFail = false
    /**
     * Set by the profile step and kept between calls; it keeps its earlier value when the user is
     * not logged in.
     */
    private var shouldLogout = false

    suspend operator fun invoke(
        version: String,
        withCache: Boolean = true,
        withLive: Boolean = true
    ): Result {
        // Reuse the last successful result while it is still within the cache window
        if (withCache && lastCallTime + cacheTime > System.currentTimeMillis()) {
            return lastResult
        }

        val checkVersion = getCheckVersion(version = version)
        val isUserLoggedIn = legacyUserRepository.isLoggedIn()
        // Must run before userSession is computed: a 1003 error here sets shouldLogout, so the
        // session counts as absent for the next two lookups.
        val shouldUpdateUserProfile = getShouldUpdateUserProfile(isUserLoggedIn)
        val userSession = isUserLoggedIn && !shouldLogout
        val hasSubscriptions = getHasSubscriptions(userSession)
        val liveChannel = if (!withLive) null else getLiveChannelHome(userSession)

        return Result(
            checkVersion = checkVersion,
            liveChannel = liveChannel
                ?.takeIf { !it.allChildren.isNullOrEmpty() },
            hasSubscriptions = hasSubscriptions,
            shouldLogout = shouldLogout,
            shouldUpdateUserProfile = shouldUpdateUserProfile
        ).also {
            if (!hasFail) {
                lastCallTime = System.currentTimeMillis()
                lastResult = it
            }
        }
    }

    private suspend fun getCheckVersion(version: String) = runCatching {
        userRepository.checkVersion(version)
    }.onFailure {
        hasFail = true
        Timber.tag("PrepareApp").e(it)
    }.getOrDefault(CheckVersion())

    /**
     * With a session whose user subscription reports hasSubscription, this returns false without
     * the content lookup; otherwise it is true when the content repository lists any subscription,
     * and false on error.
     */
    private suspend fun getHasSubscriptions(isUserLoggedIn: Boolean) = runCatching {
        if (isUserLoggedIn && legacyUserRepository.userSubscription().hasSubscription) {
            false
        } else {
            contentRepository.getSubscriptions().isNotEmpty()
        }
    }.onFailure {
        hasFail = true
        Timber.tag("PrepareApp").e(it)
    }.getOrDefault(false)

    /**
     * No fetch is made without a session; an error yields null.
     */
    private suspend fun getLiveChannelHome(isUserLoggedIn: Boolean) =
        if (isUserLoggedIn) {
            runCatching { getLiveChannelWithMedias() }
                .onFailure {
                    hasFail = true
                    Timber.tag("PrepareApp").e(it)
                }.getOrNull()
        } else {
            null
        }

    /**
     * A logged-in user gets prepareApp's value, and success clears shouldLogout.
     */
    private suspend fun getShouldUpdateUserProfile(isUserLoggedIn: Boolean) =
        if (!isUserLoggedIn) {
            false
        } else {
            runCatching {
                legacyUserRepository.prepareApp()
            }.onSuccess {
                shouldLogout = false
            }.onFailure {
                hasFail = true
                Timber.tag("PrepareApp").e(it)
                // A data source error with code 1003 forces the user to be logged out
                shouldLogout = (it as? DataSourceException)?.code == 1003
            }.getOrDefault(false)
        }
}
