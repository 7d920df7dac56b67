/*
 * Runs a registration screen that either builds a User from the form fields held in LoginViewModel
 * and registers it, or signs in through Facebook or Google and trades the provider token for a
 * logged user. Each button turns on a loading overlay before starting its work, and the failure
 * paths shown here turn it off again and show an error. The view model reports back through the
 * Listener callbacks. On success they clear the view model and replace this screen with either a
 * profile update step or home plus a result screen.
 */
package com.telsano.sydaro.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.telsano.sydaro.R
import com.telsano.sydaro.analytics.AnalyticsUserGender
import com.telsano.sydaro.base.dialog.DialogManager
import com.telsano.sydaro.data.User
import com.telsano.sydaro.databinding.FragmentRegisterBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.UserRegisterDestination
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.showSoftError
import com.telsano.sydaro.util.toEpochSecond
import com.telsano.sydaro.util.withMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserRegisterFragment : Fragment(), LoginViewModel.Listener, KoinComponent {

    companion object {
        fun newInstance() = UserRegisterFragment()
    }

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRegisterBinding
    private val analyticsManager: AnalyticsManager by inject()
    private val dialogManager: DialogManager by inject()
    private val viewModel: LoginViewModel by viewModel()
    /**
     * Set from setupFacebook and used only to forward activity results; while it is null, those
     * results are dropped.
     */
    private var callbackManager: CallbackManager? = null

    private fun isLoading(): Boolean =
        binding.loadingContainer.visibility == View.VISIBLE

    /**
     * launchWhenResumed suspends the change until the fragment is at least resumed, so a call made
     * from a background callback while paused takes effect on resume.
     */
    internal fun setLoading(value: Boolean) {
        lifecycleScope.launchWhenResumed {
            binding.loadingContainer.isVisible = value
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegisterBinding.inflate(inflater, container, false).apply {
            // The overlay goes up before the work starts, so it covers the whole registration or
            // sign-in call.
            loginButton.setOnClickListener {
                setLoading(true)
                onRegisterClick()
            }
            googleLogin.setOnClickListener {
                setLoading(true)
                signInWithGoogle()
            }
            // The Facebook button gets this fragment plus show and hide callbacks for the overlay,
            // and successful results are routed to handleFacebookSignInResult.
            withMainActivity {
            callbackManager = facebookLogin.setupFacebook(
                fragment = this@UserRegisterFragment,
                handleFacebookSignInResult = ::handleFacebookSignInResult, hideLoading = { setLoading(false) }, showLoading = { setLoading(true) }
            ) }
            contentDetailBackButton.setOnClickListener {
                activity?.onBackPressed()
            }
            contentDetailHeader.setOnClickListener {
                activity?.onBackPressed()
            }
        }
        // Both screen events are logged each time the view is created.
        analyticsManager.firebaseScreen(UserRegisterDestination.screenName)
        analyticsManager.audienceOnUserSeeRegister()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            // The form components are bound again on every resume, all to the same view model
            // instance.
            birthdateComponent.bindViewModel(viewModel)
            emailComponent.bindViewModel(viewModel)
            genderComponent.bindViewModel(viewModel)
            nameComponent.bindViewModel(viewModel)
            passwordComponent.bindViewModel(viewModel)
        }
    }

    private fun onRegisterClick() {
        binding.apply {
            // Every field shows its own error before the checks below, so all invalid fields are
            // flagged at once; gender has no such check.
            birthdateComponent.showErrorIfNeeded()
            emailComponent.showErrorIfNeeded()
            nameComponent.showErrorIfNeeded()
            passwordComponent.showErrorIfNeeded()
        }
        // Registration goes ahead only when withUser() returns null and password, email and name
        // are all set. Any miss falls through to the generic error at the end.
        if (viewModel.withUser() == null &&
            viewModel.userPassword != null &&
            viewModel.userEmail != null &&
            viewModel.userName != null
        ) {
            // A null birthdate, either unset or not converted, also leads to the generic error
            // even when the other fields are filled.
            val userBirthdate: Long? = viewModel.userBirthdate?.toEpochSecond()
            // An empty gender selection is reported as "not declared"
            val userGender: AnalyticsUserGender =
                viewModel.userGender?.let { if (it == AnalyticsUserGender.EMPTY) AnalyticsUserGender.NOT_DECLARED else it } ?: AnalyticsUserGender.NOT_DECLARED
            if (userBirthdate != null) {
                val email = viewModel.userEmail!!
                val password = viewModel.userPassword!!
                val user = User(
                    name = viewModel.userName!!,
                    email = email,
                    password = password,
                    birthDateUTC = userBirthdate,
                    gender = userGender.value
                )
                // The return skips the overlay reset below; the result arrives later through
                // showSuccessToRegister or showFailureToRegister.
                viewModel.onViewModelScope { registerUser(this@UserRegisterFragment, user) }
                return
            }
        }
        // For example, with name and password set but email null, the user gets the invalid field
        // message and the overlay is hidden.
        setLoading(false)
        showSoftError(Exception(getString(R.string.password_change_invalid_field)))
    }

    internal fun handleFacebookSignInResult(accessToken: AccessToken) {
        viewModel.onViewModelScope {
            withContext(Dispatchers.IO) {
                // The token exchange runs on the IO dispatcher inside the view model's scope.
                handleAccessToken(
                    provider = "Facebook",
                    token = accessToken.token
                )
            }
        }
    }

    internal suspend fun handleAccessToken(provider: String, token: String) {
        // Any exception from the three calls below ends in the onFailure branch, which hides the
        // overlay and shows the error.
        runCatching {
            val socialResponse = viewModel.getSocialLogin(provider, token)
            // The social login result is stored as the logged user before the account lookup runs.
            viewModel.setLoggedUser(socialResponse)
            // Falls back to the social login user when the account lookup returns nothing
            viewModel.userMyAccount() ?: socialResponse.first
        }
        .onSuccess(::showSuccessToRegister)
        .onFailure { exception ->
            launchUiSilent {
                setLoading(false)
                showSoftError(exception)
            }
        }
    }

    private fun signInWithGoogle() {
        withMainActivity {
            launchGoogleSignIn { provider, token ->
                if (token == null) {
                    launchUiSilent { setLoading(false) }
                    return@launchGoogleSignIn
                }
                handleAccessToken(provider = provider, token = token)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on so the Facebook login flow can finish.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun showSuccessToRegister(user: User) {
        launchUiSilent {
            analyticsManager.audienceOnUserRegister()
            // Clears the view model so the entered form values do not outlive this registration.
            viewModel.clear()
            withMainActivity {
                // This screen is popped first, so back navigation from what follows skips it.
                navigation.popBackStack()
                this.onUserLoggedChange(true)
                // Users whose profile needs updating go through the update screen first; home and
                // the result screen are opened only from its completion callback, which pops it.
                if (user.shouldUpdateUserProfile)
                    navigation.navigateToUserUpdate(
                        isUpdateRegister = true
                    ) {
                        // Pops the update screen before opening home, then the result screen, and
                        // sets the snackbar flag.
                        navigation.popBackStack()
                        navigation.navigateToHome()
                        navigation.navigateToUserRegistrationResult()
                        viewModel.updateHasToShowSnackbarSuccessRegisterUpdate(true)
                    }
                else {
                    navigation.navigateToHome()
                    navigation.navigateToUserRegistrationResult()
                }
            }
        }
    }

    override fun showFailureToRegister(message: String?) {
        launchUiSilent {
            setLoading(false)
            // A null message falls back to the generic registration error text.
            val msg: String = message ?: resources.getString(R.string.user_register_error)
            dialogManager.launchConfirmationAlertDialog(context, text = msg, activity = requireActivity(), isSuccess = false)
        }
    }

    override fun showFailureToRegister(message: Int?) {
        launchUiSilent {
            // Takes a string resource id instead of text and falls back to the same generic error
            // resource.
            val msg: Int = message ?: R.string.user_register_error
            dialogManager.launchConfirmationAlertDialog(context, text = msg, activity = requireActivity(), isSuccess = false)
        }
    }

}
