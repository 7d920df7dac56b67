/*
 * Hosts the login screen and sends every successful sign-in path to onLoginSuccess. onCreateView
 * inflates the binding first, then wires the three buttons, a focus listener per field in the
 * fields_chain group, and screen analytics. Provider logins go through loginWithProvider, and
 * setLoading holds its view change until the fragment is resumed. Dependencies come from the Koin
 * instance returned by AppUtils.getKoinApplication.
 */
package app.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsManager
import app.analytics.EventType
import app.coroutines.launchMain
import app.navigation2.LoginRoute
import app.ui2.withMainActivity
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginFragment(private val onSuccessContinueAction: () -> Unit) : Fragment(), TabContent,
    KoinComponent {
    /**
     * Every inject() in this class resolves against this Koin instance rather than a global
     * default.
     */
    override fun getKoin(): Koin {
        return AppUtils.getKoinApplication()
    }

    private val analyticsHelper: AnalyticsHelper by inject()

    lateinit var binding: LoginBinding

    var activityResultListener: ActivityResultListener? = null

    private val sessionRepository: SessionRepository by inject()

    private val viewModelLazy = viewModel<ForgotPasswordViewModel>()

    private val presenter get() = viewModelLazy.value

    /**
     * Reading sessionRepository here resolves its injection during construction, so this line must
     * stay below that declaration or the delegate is still unset.
     */
    val formState = FormState(this, sessionRepository)

    private val emailFieldValidation = LoginValidation(19)

    private val passwordFieldValidation = LoginValidation(20)

    private val validationListener =
        DeviceInfoFetcher(this, 12)


    private val fieldOnFocusChange = LoginClickListener(this, 0)

    private val loadingDialog by lazy {
        CustomDialogHelper { this@LoginFragment.requireContext() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only while a listener is set; with none, they are dropped after
        // the superclass handles them.
        activityResultListener?.onResult(requestCode, resultCode, data)
    }


    fun setLoading(loading: Boolean) {
        // launchWhenResumed holds the change until the fragment is resumed, so the binding that
        // LoadingVisibilityCoroutine2 reads has already been inflated.
        lifecycleScope.launchWhenResumed {
            LoadingVisibilityCoroutine2(this@LoginFragment, loading).invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Must come before everything below, since the listeners and setLoading read this lateinit
        // binding.
        binding = LoginBinding.inflate(inflater, container, false)

        System.currentTimeMillis()
        binding.root.setOnTouchListener(TouchClickListener(this))

        binding.loginButton.setOnClickListener(fieldOnFocusChange)
        binding.facebookButton.setOnClickListener(
            LoginClickListener(
                this, 1
            )
        )
        binding.googleButton.setOnClickListener(
            LoginClickListener(
                this, 2
            )
        )
        binding.root.apply {
            // Each field's listener gets its position in the group's referencedIds order; a layout
            // without an edit text gets no listener.
            findViewById<Group>(R.id.fields_chain).referencedIds.forEachIndexed { index, id ->
                val inputLayout = findViewById<TextInputLayout>(id)
                inputLayout.editText?.setOnFocusChangeListener(
                    FieldFocusListener(
                        this@LoginFragment, index, inputLayout
                    )
                )
            }
        }

        withMainActivity(LoginActivityAction(this, 2))

        // Runs on every view creation, so coming back to this screen records it again.
        with(analyticsHelper) {

            trackScreen(LoginRoute.LOGIN.screenName)
            AnalyticsManager.trackNavigation(
                AnalyticsEvent(EventType.NAVIGATION, "page_login", "Login")
            )
        }

        return binding.root
    }

    fun onLoginSuccess(user: User) {
        with(analyticsHelper) {
            AnalyticsManager.trackNavigation(
                AnalyticsEvent(EventType.LOGIN, "page_login", "Login")
            )
        }
        launchMain {
            observe(user)
        }
    }

    /**
     * Saves the session before asking the view model for the current user. It uses that user if
     * there is one and otherwise falls back to the first element of the refresh result. An
     * exception from these three steps is reported through launchMain instead of propagating, and
     * loading state is not changed here.
     */
    suspend fun loginWithProvider(provider: String, tokenId: String) {
        runCatching {
            val authResult = presenter.userRepository.refreshAll(provider, tokenId)
            presenter.userRepository.saveSession(authResult)
            presenter.currentUser() ?: authResult.first
        }.onSuccess {
            onLoginSuccess(it)
        }.onFailure { error ->
            launchMain {
                AppUtils.reportError(this@LoginFragment, error)
            }
        }
    }


}
