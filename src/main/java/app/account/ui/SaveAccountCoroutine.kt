/*
 * Creates a copy of user with the new name, location and gender value, and passes it to
 * viewModel.refresh.
 */
package app.account.ui

import app.analytics.Gender
import app.data.User

suspend fun saveAccountCoroutine(
    viewModel: ForgotPasswordViewModel,
    fragment: SignupFragment,
    gender: Gender,
    user: User,
    username: String,
    locationId: Long?
) {
    // A null locationId throws here, so refresh is never reached.
    val newUser = User.withName(
        user,
        username,
        locationId!!,
        gender.value
    )

    viewModel.refresh(fragment, newUser)
}
