/*
 * Runs an e-mail login: shows loading, syncs with the credentials, then refreshes the access
 * token. Any failure is reported and hides loading again; a non-null result of refreshAccessToken
 * goes to onLoginSuccess with loading left on.
 */
package app.account.ui

class LoginCoroutine(
    private val helper: FormState,
    val email: String,
    val password: String
) {
    suspend operator fun invoke() {
        runCatching {
            helper.fragment.setLoading(true)
            helper.userRepository.syncAll(email, password)
            helper.userRepository.refreshAccessToken()
        }.also {
            it.exceptionOrNull()?.let {
                AppUtils.reportError(helper.fragment, it)
                helper.fragment.setLoading(false)
            }
        }.getOrNull()?.let {
            helper.fragment.onLoginSuccess(it)
        }
    }
}
