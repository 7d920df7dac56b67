/*
 * Builds the registration screen. It inflates the account layout, wires its buttons to
 * RegisterClickListener instances told apart by an integer code, and logs the visit once through
 * the injected helper and once through AnalyticsManager. In onResume the input views are bound to
 * the activity-scoped view model again, so each resume repeats the bind. registerUser registers,
 * saves the session and then reports either the user or the error. Results, errors and loading
 * changes are shown through small coroutine classes.
 */
package app.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsManager
import app.analytics.EventType
import app.analytics.trackPage
import app.auth.ActivityResultHandler
import app.auth.ContentTab
import app.binding2.AccountBinding
import app.coroutines.launchOnMain
import app.data.User
import app.navigation2.RegisterRoute
import app.screens.RegisterScreenAction
import app.ui2.withMainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent

class RegisterFragment : Fragment(), ContentTab, KoinComponent {
    /**
     * Assigned only at the end of onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AccountBinding
    var activityResultHandler: ActivityResultHandler? = null
    /**
     * Scoped to the activity, so fragments of the same activity that request this type share one
     * instance.
     */
    private val viewModel: ForgotPasswordViewModel by activityViewModel()
    val analytics: AnalyticsHelper by inject()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultHandler?.onActivityResult(requestCode, resultCode, data)
    }

    fun showLoading(show: Boolean) {
        // launchWhenResumed holds the block until the fragment is resumed, so a loading change
        // requested while paused waits.
        lifecycleScope.launchWhenResumed {
            ShowLoadingCoroutine(this@RegisterFragment, show).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AccountBinding.inflate(inflater, container, false)
        // Codes 0 to 3 tell the shared listener class which button was tapped.
        binding.registerButton.setOnClickListener(RegisterClickListener(this, 0))
        binding.loginButton.setOnClickListener(RegisterClickListener(this, 1))
        withMainActivity(RegisterScreenAction(this, binding, 13))
        binding.backButton.setOnClickListener(RegisterClickListener(this, 2))

        binding.closeButton.setOnClickListener(RegisterClickListener(this, 3))

        analytics.trackPage(RegisterRoute.screenName)
        AnalyticsManager.logEvent(AnalyticsEvent(EventType.NAVIGATION, "page_register", "Cadastro"))

        this.binding = binding
        return binding.root
    }

    override fun onUserLoaded(user: User) {
        launchOnMain {
            UserLoadedCoroutine(this@RegisterFragment, user).show()
        }
    }

    override fun showError(message: String) {
        launchOnMain {
            ShowErrorCoroutine(this@RegisterFragment, message).show()
        }
    }

    /**
     * ContentTab's login callbacks do nothing on this screen.
     */
    override fun onLoginFinished() {}
    override fun onLoginCancelled() {}
    override fun onLoginStarted() {}

    override fun onResume() {
        super.onResume()
        val binding = binding
        binding.nameInput.bind(viewModel)
        binding.emailInput.bind(viewModel)
        binding.phoneInput.attach(viewModel)
        binding.passwordInput.bind(viewModel)
        binding.repeatPasswordInput.bind(viewModel)
    }

    suspend fun registerUser(email: String, password: String) {
        // Any exception from register, saveSession or currentUser is captured here instead of
        // propagating. It then reaches onFailure, which shows it on the main thread.
        runCatching {
            val loginResult = viewModel.userRepository.register(email, password)
            viewModel.userRepository.saveSession(loginResult)
            // Prefers the user the view model reports after the session is saved. If that is null,
            // it falls back to the first element of the register result.
            viewModel.currentUser() ?: loginResult.first
        }.onSuccess { user ->
            onUserLoaded(user)
        }.onFailure { error ->
            launchOnMain {
                RegisterFailureCoroutine(this@RegisterFragment, error).show()
            }
        }
    }
}
