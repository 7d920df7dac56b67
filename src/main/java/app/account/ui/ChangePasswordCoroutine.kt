/*
 * Runs a password change through the holder's user repository and reports the outcome on the
 * ChangePasswordFragment through launchOnMain. On failure, the exception's message text picks
 * which reaction is launched.
 */
package app.account.ui

import app.detail.ProgramSubscriber
import com.telsano.sydaro.data.source.remote.PasswordChange

suspend fun changePasswordCoroutine(
    holder: ProgramSubscriber,
    passwordChange: PasswordChange
) {
    // runCatching wraps both the repository lookup and changePassword, so anything either throws
    // becomes a failed Result instead of leaving this function.
    val result = runCatching {
        val userRepository = holder.userRepository.value
        userRepository.changePassword(passwordChange)
    }

    if (result.isSuccess) {
        val fragment = holder.view as ChangePasswordFragment
        launchOnMain(
            ShowPermissionToast(fragment)
        )
    }

    val error = result.exceptionOrNull()
    if (error != null) {
        val fragment = holder.view as ChangePasswordFragment
        // Messages are matched as exact strings; any other text, including a null message, falls
        // through to the else branch.
        when (error.message) {
            "ERROR_USER_NOT_FOUND" -> {
                launchOnMain(ShowFragmentFailureToast(fragment))
            }

            "ERROR_PASSWORD_INVALID_USER_DATA" -> {
                launchOnMain(ShowMessageCoroutine(fragment))
            }

            "ERROR_PASSWORD_CANNOT_BE_SAME" -> {
                launchOnMain(ShowResendErrorToast(fragment))
            }

            else -> {
                launchOnMain(ShowSuccessToast(fragment))
            }
        }
    }
}
