/*
 * Starts a Facebook login by passing the credentials' token to loginWithProvider.
 */
package app.account.ui

class FacebookLoginCoroutine(
    private val fragment: LoginFragment,
    private val credentials: Credentials
) {
    suspend operator fun invoke() = fragment.loginWithProvider("Facebook", credentials.token)
}
