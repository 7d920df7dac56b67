/*
 * Runs the login screen: e-mail/password login is handed to the presenter, while Google and
 * Facebook sign-in produce a provider token that handleAccessToken exchanges through the view
 * model. Each field in login_field_group is validated when it loses focus, and from then on a text
 * watcher re-checks it on every edit. A loading overlay is shown when an attempt starts and hidden
 * on failure or an empty Google result. On success updateFragment pops this screen and either runs
 * the continue action or routes through the profile-update screen first. onCreateView must run
 * before onActivityResult, since it stores the Facebook callback manager that results are
 * forwarded to.
 */
package com.telsano.sydaro.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.google.android.material.textfield.TextInputLayout
import com.telsano.sydaro.R
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.data.User
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.databinding.FragmentLoginBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.LoginDestination
import com.telsano.sydaro.util.doSocialUserLogout
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.withMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginFragment(private val onSuccessContinueAction: () -> Unit) : Fragment(), LoginContract.View,
    KoinComponent {
    private lateinit var binding: FragmentLoginBinding
    private var callbackManager: CallbackManager? = null
    private var startingTime: Long = 0

    private val analyticsManager: AnalyticsManager by inject()
    private val userRepository: UserRepository by inject()
    /**
     * Reading userRepository resolves its injected lazy at construction time, so this line has to
     * stay below that declaration, or the delegate would not yet be set.
     */
    override var presenter: LoginContract.Presenter = LoginPresenter(this, userRepository)
    private val viewModel: LoginViewModel by viewModel()

    // Validators in the same order as the fields of login_field_group: e-mail, then password
    private val fieldsCondition: List<(String) -> String?> by lazy {
        // Index 0 checks the e-mail pattern and index 1 needs at least 4 characters, so "abc"
        // gives the password message and "abcd" gives null.
        listOf(
            { fieldText: String ->
                checkCondition(
                    Patterns.EMAIL_ADDRESS.matcher(
                        fieldText
                    ).matches(), getString(R.string.invalid_email_message)
                )
            }, { fieldText: String ->
                checkCondition(
                    checkTextSize(fieldText, 4),
                    getString(R.string.invalid_password_message)
                )
            })
    }

    private val loginButtonClickListener: View.OnClickListener =
        View.OnClickListener {
            showLoading()
            MyApplication.hideKeyboard(this)
            presenter.login(
                binding.emailEdittextview.text.toString(), binding.passwordEdittextview.text.toString()
            )
        }

    /**
     * Returns null when the condition holds, and showFieldError treats that null as clearing the
     * error.
     */
    private val checkCondition: (Boolean, String) -> String? =
        { condition, errorMessage -> if (condition) null else errorMessage }

    private val checkTextSize: (String, Int) -> Boolean = { fieldText, length ->
        fieldText.length >= length
    }

    /**
     * Builds a watcher for one field and its validator, and only afterTextChanged does any work,
     * re-checking the whole text after every edit.
     */
    val textWatcherListener: (TextInputLayout, (String) -> String?) -> TextWatcher =
        { textInputLayout: TextInputLayout, checkCondition: (String) -> String? ->
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val fieldText = s.toString()
                    val resultMessage = checkCondition(fieldText)
                    showFieldError(textInputLayout, resultMessage)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        startingTime = System.currentTimeMillis()

        // Returning true consumes every touch on the root, and each event hides the keyboard,
        // while only ACTION_UP is reported as a click.
        binding.root.setOnTouchListener { view, motionEvent ->
            MyApplication.hideKeyboard(this)
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP) view.performClick()
            true
        }

        binding.loginButton.setOnClickListener(loginButtonClickListener)
        binding.forgotPassword.setOnClickListener {
            openPasswordReset()
        }

        binding.googleLogin.setOnClickListener {
            showLoading()
            signInWithGoogle()
        }

        binding.root.run {
            // A field's position in the group picks its validator, and a field past index 1 gets
            // no validator, so losing focus clears its error and adds no watcher.
            forEachField(this) { textInputLayout, index ->
                textInputLayout.editText?.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus.not()) {
                        val fieldText = (view as EditText).text.toString()
                        val checkCondition = fieldsCondition.getOrNull(index)
                        val resultMessage = checkCondition?.invoke(fieldText)
                        showFieldError(textInputLayout, resultMessage)
                        if (checkCondition != null) {
                            view.addTextChangedListener(textWatcherListener(textInputLayout, checkCondition))
                        }
                    }
                }
            }
        }

        withMainActivity {
            // The returned CallbackManager is kept so onActivityResult can hand Facebook results
            // back to it, and it stays null if withMainActivity does not run this block.
            this@LoginFragment.callbackManager = binding.facebookLogin.setupFacebook(
                this@LoginFragment,
                ::handleFacebookSignInResult,
                { hideLoading() },
                { showLoading() }
            )
        }

        analyticsManager.firebaseScreen(LoginDestination.screenName)
        analyticsManager.audienceOnUserSeeLogin()
        return binding.root
    }


    override fun openPasswordReset() {
        withMainActivity {
            navigation.navigateToPasswordReset()
        }
    }


    private fun handleFacebookSignInResult(accessToken: AccessToken) {
        // The token exchange runs on the IO dispatcher inside the view model's scope, and
        // handleAccessToken switches back to the UI itself.
        viewModel.onViewModelScope {
            withContext(Dispatchers.IO) {
                this@LoginFragment.handleAccessToken("Facebook", accessToken.token)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the Facebook callback manager when one was set up.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    private suspend fun handleAccessToken(provider: String, idToken: String) {
        // Any exception from the social login, setLoggedUser or the account lookup goes to
        // onFailure. On success the result is the account from userMyAccount, or user.first when
        // that is null.
        kotlin.runCatching {
            val user = viewModel.getSocialLogin(provider, idToken)

            viewModel.setLoggedUser(user)
            viewModel.userMyAccount() ?: user.first
        }.onSuccess {
            // Runs on the caller's dispatcher, which is why updateFragment does its UI work inside
            // launchUiSilent.
            updateFragment(it)
        }.onFailure {
            // The failure path moves to the UI to hide the overlay before showing the error.
            launchUiSilent {
                hideLoading()
                showSoftError(it)
            }
        }
    }

    private fun signInWithGoogle() {
        withMainActivity {
            doSocialUserLogout()
            launchGoogleSignIn { provider: String, token: String? ->
                if (token == null) {
                    launchUiSilent {
                        hideLoading()
                    }
                } else {
                    handleAccessToken(
                        provider,
                        token
                    )
                }
            }
        }
    }


    private fun setLoading(value: Boolean) {
        // launchWhenResumed holds the visibility change until the fragment is resumed, so a show
        // or hide sent while paused takes effect on resume.
        lifecycleScope.launchWhenResumed {
            binding.loadingContainer.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    private val isLoading: Boolean
        @Suppress("unused")
        get() = binding.loadingContainer.visibility == View.VISIBLE

    override fun showLoading() {
        setLoading(true)
    }

    override fun hideLoading() {
        setLoading(false)
    }

    override fun showUserError() {
        // Presenter callbacks that arrive while the fragment is not visible leave the fields
        // unchanged, and the same guard applies to each show/hide error method below.
        if (isVisible) {
            // A single space turns the e-mail field into its error state without text, while the
            // shared credentials message appears under the password.
            binding.emailTextinputlayout.error = " "
            binding.textInputPassword.error = getString(R.string.invalid_credentials_message)
        }
    }

    override fun hideUserError() {
        if (isVisible) {
            binding.emailTextinputlayout.error = null
            binding.textInputPassword.error = null
        }
    }

    override fun showPasswordError() {
        if (isVisible) {
            binding.textInputPassword.error = getString(R.string.invalid_password_message)
        }
    }

    override fun hidePasswordError() {
        if (isVisible) {
            binding.textInputPassword.error = null
        }
    }

    override fun showEmailError() {
        if (isVisible) {
            binding.emailTextinputlayout.error = getString(R.string.invalid_email_message)
        }
    }

    override fun hideEmailError() {
        if (isVisible) {
            binding.emailTextinputlayout.error = null
        }
    }

    /**
     * Does nothing on this screen.
     */
    override fun showOnBoarding(user: User) = Unit

    override fun updateFragment(user: User) {
        // Analytics are recorded at once, before the navigation work is posted to the UI.
        analyticsManager.audienceOnUserLogin()
        launchUiSilent {
            withMainActivity {
                // The login screen is popped before the follow-up runs; when the profile needs
                // updating, the continue action and success snackbar flag wait for the update
                // screen to finish, which is popped in turn.
                navigation.popBackStack()
                // The logged-in flag is set before choosing between the profile update and the
                // direct continue action.
                onUserLoggedChange(true)
                if (user.shouldUpdateUserProfile) {
                    navigation.navigateToUserUpdate(isUpdateRegister = true) {
                        navigation.popBackStack()
                        onSuccessContinueAction()
                        viewModel.updateHasToShowSnackbarSuccessRegisterUpdate(true)
                    }
                } else {
                    onSuccessContinueAction()
                }
            }
        }
    }

    private fun forEachField(rootView: View, field: (TextInputLayout, Int) -> Unit) {
        // The order of referencedIds sets each field's index, which has to match the order of
        // fieldsCondition.
        rootView.findViewById<Group>(R.id.login_field_group).referencedIds.forEachIndexed { index, id ->
            field.invoke(rootView.findViewById<TextInputLayout>(id), index)
        }
    }

    private fun showFieldError(textInputLayout: TextInputLayout, errorMessage: String?) {
        textInputLayout.error = errorMessage
        // Error display is turned on even when the message is null, so a cleared field still keeps
        // error display enabled.
        textInputLayout.isErrorEnabled = true
    }

    companion object {
        /**
         * The success callback is passed straight to the constructor and later run by
         * updateFragment.
         */
        fun newInstance(onSuccess: () -> Unit) = LoginFragment(onSuccess)
    }
}
