package app.account.ui

import app.auth.Credentials

// Registers the user through the Facebook sign-in flow
suspend fun facebookSignIn(fragment: RegisterFragment, credentials: Credentials) {
    // Only the email from the credentials is passed on, tagged with the source "Facebook".
    registerUser(
        fragment = fragment,
        email = credentials.email,
        source = "Facebook"
    )
}
