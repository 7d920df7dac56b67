/*
 * Runs each startup check inside runCatching so that a failure yields a fallback value instead of
 * an exception, after setting hasFailed, logging "PrepareApp" and flushing Crashlytics. The
 * mutable fields are state shared with RefreshCoroutine, which reads them to reuse a result for
 * five seconds and to force a logout. The two network calls return their fallback without a
 * request when isLogin is false.
 */
package app.live.channel

import app.ads.AdManager
import app.analytics.Analytics
import app.auth.Crashlytics
import app.cache.CacheStore
import app.content.data.ContentRepository
import app.error.ApiException
import app.model.Channel
import app.model.CheckVersion
import app.session.Api

/**
 * Store and retrieve data from local storage or remote server.
 */
internal class ConfigRepository(
    private val localStore: ContentRepository,
    private val remoteSource: LiveChannelLoader,
    val settings: Api,
    val session: AdManager,
    private val storage: CacheStore,
) {
    /**
     * Set by any failing check; RefreshCoroutine stores no new cachedResult while it is true.
     */
    var hasFailed = false
    /**
     * Epoch milliseconds of the last successful refresh, compared against a five-second window.
     */
    var lastFetchTime = 0L
    var blockedByServer = false
    var cachedResult = StartupCheckResult(
        data = CheckVersion(null, null),
        hasCache = false,
        cache = null,
        promptLogout = false,
        promptUpdate = false
    )

    // Load the stored check for the given version code; an empty one on failure.
    suspend fun loadStoredItem(versionCode: String): CheckVersion {
        return runCatching {
            storage.getCheckVersion(versionCode)
        }.onFailure {
            hasFailed = true
            Analytics.instance.log("PrepareApp")
            Crashlytics.flush()
        }.getOrElse { CheckVersion(null, null) }
    }

    // Reports no stored items while the empty state flag is set.
    suspend fun hasStoredItems(skipEmptyCache: Boolean): Boolean {
        return runCatching {
            if (skipEmptyCache) {
                if (settings.newEmptyState().enabled) {
                    // Because runCatching is inline, this returns from hasStoredItems itself,
                    // skipping the subscription lookup.
                    return false
                }
            }

            // True only if at least one subscription exists.
            localStore.getSubscriptions().isNotEmpty()
        }.onFailure {
            hasFailed = true
            Analytics.instance.log("PrepareApp")
            Crashlytics.flush()
        }.getOrDefault(defaultValue = false)
    }

    suspend fun fetchRemoteItem(isLogin: Boolean): Channel? {
        return if (isLogin) {
            runCatching {
                remoteSource.loadChannelWithMedias()
            }.onFailure {
                hasFailed = true
                Analytics.instance.log("PrepareApp")
                Crashlytics.flush()
            }.getOrNull()
        } else {
            null
        }
    }

    // Marks the session as blocked when the server answers with error code 1003.
    suspend fun isSyncEnabled(isLogin: Boolean): Boolean {
        return if (isLogin) {
            runCatching {
                settings.syncSession()
            }.onFailure {
                hasFailed = true
                Analytics.instance.log("PrepareApp")
                Crashlytics.flush()
                // Only a failure writes this, so a later successful sync leaves an earlier value
                // in place.
                blockedByServer = (it as? ApiException)?.code == 1003
            }.getOrDefault(defaultValue = false)
        } else {
            false
        }
    }
}
