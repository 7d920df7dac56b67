package auth

/** Which account flow the user came through: signing up or signing in. */
class AuthFlow(private val signUp: Boolean) {
    fun isSignUp() = signUp
}
