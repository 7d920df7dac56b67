package app.live.channel

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Fetch and return the startup page data.
 */
internal class RefreshCoroutine(
    private val repository: ConfigRepository,
    private val activity: FragmentActivity,
) {
    /**
     * Starts every check concurrently in scope, then awaits the results in a fixed order.
     */
    suspend operator fun invoke(scope: CoroutineScope): StartupCheckResult {
        // Return cached data to prevent spamming the server — 5 second limit.
        if (repository.lastFetchTime + 5_000L > System.currentTimeMillis()) {
            return repository.cachedResult
        }

        // Check stored items with this app version.
        val checkVersion = scope.async {
            repository.loadStoredItem("10.46.8")
        }

        // Reduce requests if user is logged out.
        var isLogin = repository.settings.isLoggedIn()

        val syncEnabled = scope.async {
            repository.isSyncEnabled(isLogin)
        }

        // Reads blockedByServer as it stands now; the sync started above may change it later.
        isLogin = isLogin && !repository.blockedByServer

        // Fetch items from the repository if the user is logged in.
        val hasStoredItems = scope.async {
            repository.hasStoredItems(
                skipEmptyCache = isLogin
            )
        }

        // Fetch items from the repository if the user is logged in.
        val hasRemoteItems = scope.async {
            repository.fetchRemoteItem(isLogin = isLogin)?.let {
                it.takeIf { channel -> channel.getAllItems().isNotEmpty() }
            }
        }

        val consentAndAd = scope.async {
            repository.session.consentRequest(activity)
        }

        // Collect all the different parts in a separate class.
        val checkVersionResult = checkVersion.await()
        val startupRecords = hasStoredItems.await()
        val cachedData = hasRemoteItems.await()
        // Read after the stored and remote checks are awaited but before syncEnabled is awaited.
        val forceLogout = repository.blockedByServer
        val forceUpdate = syncEnabled.await()

        val result = StartupCheckResult(
            checkVersion = checkVersionResult,
            hasSubscriptions = startupRecords,
            liveChannel = cachedData,
            shouldLogout = forceLogout,
            shouldUpdateUserProfile = forceUpdate
        )

        // A result with any failure is not cached, so the next call fetches again instead of
        // reusing it for 5 seconds.
        if (!repository.hasFailed) {
            repository.lastFetchTime = System.currentTimeMillis()
            repository.cachedResult = result
        }

        // The consent request must finish before returning, though its outcome is not part of the
        // result.
        consentAndAd.await()

        return result
    }
}
