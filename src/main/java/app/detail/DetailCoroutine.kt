/*
 * Collects suspend helpers, each of which forwards one call to a view model or fragment with the
 * callbacks it needs. Channel and radio loading pass result handlers, such as DetailActionHandler
 * kind 1, that fill the screen once data arrives. The login and registration helpers choose
 * between hiding the loading state and submitting, based on whether a password is present.
 */
package app.detail

import app.account.ui.HideLoadingOnResumeCoroutine
import app.account.ui.HideLoadingCoroutine
import app.account.ui.ForgotPasswordViewModel
import app.account.ui.LoginFragment
import app.account.ui.RegisterFragment
import app.channel.ChannelViewModel
import app.data.User
import app.lambda.ClickLambda
import app.model.Channel
import app.radio.RadioFragment
import app.radio.RadioComposeLambda
import app.lambda.SnackbarDismissAdapter
import app.util.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

object DetailCoroutine {

    suspend fun loadPrograms(viewModel: ChannelViewModel, scope: CoroutineScope, channel: Channel, fragment: ChannelFragment) {
        // On success, DetailActionHandler kind 1 receives the channel and populates the fragment's
        // views.
        viewModel.fetchChannelPrograms(channel, SnackbarDismissAdapter(fragment, 2), DetailActionHandler(fragment, 1))
    }

    suspend fun playRadioItem(fragment: RadioFragment, channel: Channel, viewModel: ChannelViewModel) {
        viewModel.fetchProgram(fragment.radioItem.pid, ClickLambda(10), RadioComposeLambda(fragment, channel, 0, viewModel))
    }

    suspend fun emitTransformed(collector: FlowCollector<Any?>, value: Any?, transform: suspend (Any?) -> Any?) {
        // The transform is awaited before emitting, so if it throws, nothing is emitted.
        val result = transform(value)
        collector.emit(result)
    }

    suspend fun loginUser(fragment: LoginFragment, email: String?, password: String?) {
        // A null password skips the login and only runs the coroutine that hides loading; the
        // email may still be null when passed on.
        if (password == null) {
            CoroutineUtils.execute(HideLoadingOnResumeCoroutine(fragment, null))
        } else {
            LoginFragment.loginUser(fragment, email, password)
        }
    }

    suspend fun submitRegistration(viewModel: ForgotPasswordViewModel, fragment: RegisterFragment, user: User) {
        viewModel.login(fragment, user)
    }

    suspend fun register(fragment: RegisterFragment, name: String?, password: String?) {
        // This mirrors `loginUser`: a null password hides loading instead of registering.
        if (password == null) {
            CoroutineUtils.execute(HideLoadingCoroutine(fragment, null))
        } else {
            RegisterFragment.registerUser(fragment, name, password)
        }
    }
}
