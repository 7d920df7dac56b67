/*
 * Shows the registration form, or a reduced profile-update form when the arguments carry
 * isUpdateRegister as true. onCreateView inflates the binding, hands the presenter a
 * DeviceInfoFetcher built on it, adapts titles and visibility to the mode, locks the e-mail field,
 * restacks the gender options and routes every button through one click handler. onResume binds
 * the form components to the presenter. Among the ContentTab callbacks, an error shows a toast and
 * a loaded user navigates home; the rest do nothing.
 */
package app.account.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsManager
import app.analytics.EventType
import app.coroutines.launchMain
import app.navigation2.UserUpdateRoute
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SignupFragment(private val onSuccessContinueAction: () -> Unit) : Fragment(), ContentTab,
    KoinComponent {

    override fun getKoin(): Koin {
        return AppUtils.getKoinApplication()
    }

    private val accountViewModel: AnalyticsHelper by inject()
    private val userViewModel: CustomBrowserCallback by inject()

    lateinit var binding: SignupBinding

    private val presenterLazy = viewModel<ForgotPasswordViewModel>()

    private val presenter get() = presenterLazy.value

    private fun isUpdateRegister(): Boolean {
        // A missing arguments bundle and a missing key both read as false, so registration mode is
        // the default.
        return arguments?.getBoolean("isUpdateRegister") ?: false
    }

    override fun onError(text: String) {
        launchMain { showToast(text) }
    }

    override fun onEmpty() = Unit

    override fun onRetry() {
        launchMain { }
    }

    override fun onUserLoaded(user: User) {
        launchMain { navigateHome() }
    }

    override fun onContinue() = Unit


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The let block returns the result of it.apply, which is the inflated binding itself;
        // until the block returns, the fragment's binding property is still unassigned.
        binding = SignupBinding.inflate(inflater, container, false).let {
            presenter.runWithUser(DeviceInfoFetcher(it, 13))


            // Read once here and captured by the submit handler, so later changes to the arguments
            // don't affect this view.
            val isUpdateRegister = isUpdateRegister()

            it.apply {

                // Update mode hides the avatar, the remove-account button, the e-mail component
                // and the header, so users can't tap them and their click branches below go unused
                // there.
                if(isUpdateRegister) {
                    titleView.text = getString(R.string.register_title_update).also {
                        titleView.gravity = Gravity.CENTER
                    }
                    getString(R.string.register_update_profile_subtitle).also {
                        subtitleView.text = it
                        subtitleView.visibility = View.VISIBLE
                    }
                    submitButton.text = getString(R.string.common_btn_update)
                    contentDetailHeaderContainer.visibility = View.GONE
                    userAvatar.visibility = View.GONE
                    iconText.visibility = View.GONE
                    iconBackground.visibility = View.GONE
                    emailComponent.visibility = View.GONE
                    removeAccountButton.visibility = View.GONE
                } else {
                    titleView.text = getString(R.string.registration_title)
                }

                // The e-mail can't be edited here, so the field is greyed out and disabled
                emailComponent.apply {

                    // Inside this block, binding is the e-mail component's own binding, as the
                    // innermost receiver, not the fragment property.
                    val color = ContextCompat.getColor(context, R.color.gray_35)
                    binding.labelView.isEnabled = false
                    binding.inputEditText.isEnabled = false
                    binding.labelView.setTextColor(color)
                    binding.inputEditText.setTextColor(color)
                    binding.inputEditText.backgroundTintList = ColorStateList.valueOf(color )
                    // Taps on the component's root, label and input layout are all forwarded to
                    // the edit text's performClick.
                    binding.root.setOnClickListener {
                        binding.inputEditText.performClick()
                    }

                    binding.labelView.setOnClickListener {
                        binding.inputEditText.performClick()
                    }

                    binding.inputLayout.setOnClickListener {
                        binding.inputEditText.performClick()
                    }
                }

                // Stacks the last gender options vertically below the previous one
                gender.binding.apply {
                    (otherRadio.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        // Clearing startToEnd and topToTop keeps them from competing with the new
                        // start and top constraints. If the params are not ConstraintLayout ones,
                        // the cast yields null and the radio keeps its position.
                        startToStart = titleView.id
                        startToEnd = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        topToBottom = femaleRadio.id
                    }

                    (unspecifiedRadio.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        startToStart = titleView.id
                        startToEnd = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        topToBottom = otherRadio.id
                    }

                }

                // One lambda serves all five views and branches on the clicked view; the inner it
                // is that View, shadowing the button from forEach.
                arrayOf(cancelButton, continueButton, userAvatar, removeAccountButton, submitButton).forEach {
                    it.setOnClickListener {
                        when (it) {
                            cancelButton -> AppUtils.navigateToFeatured()
                            continueButton -> onContinue()
                            userAvatar -> changeProfileImage()
                            // The confirmation dialog waits until the fragment is resumed; only
                            // the confirm action launches deleteProfile, and cancel does nothing.
                            removeAccountButton -> lifecycleScope.launchWhenResumed {
                                showConfirmationAlert("Você realmente gostaria de deletar seu perfil?",
                                    "Excluir perfil",
                                    cancelButtonListener = { },
                                    confirmationButtonListener = {
                                        lifecycleScope.launch {
                                            deleteProfile()
                                        }
                                    })
                            }

                            submitButton -> {
                                // In update mode submit updates the profile; otherwise it calls
                                // onContinue, which does nothing in this class.
                                if(isUpdateRegister) {
                                    updateProfile()
                                } else {
                                    onContinue()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both trackers fire on every view creation, in either mode, under the user-update screen
        // name.
        with(accountViewModel) {

            trackScreen(UserUpdateRoute.USER_UPDATE.screenName)
            AnalyticsManager.trackNavigation(
                AnalyticsEvent(
                    EventType.NAVIGATION,
                    "page_my_account",
                    "Minha Conta - Editar Dados"
                )
            )
        }

        return binding.root
    }

    /**
     * The components are bound again on every resume, not only the first one.
     */
    override fun onResume() = super.onResume().also {
        with(binding) {
            birthdate.bindViewModel(presenter)
            emailComponent.bindViewModel(presenter)
            gender.bindViewModel(presenter)
            name.bindViewModel(presenter)
            // In update mode, each field's existing focus listener is called with hasFocus false,
            // so its focus-loss handling runs without the user touching the field. Both fields
            // need a listener already set.
            if(isUpdateRegister()) {
                birthdate.binding.inputEditText.onFocusChangeListener
                    .onFocusChange(birthdate.binding.inputEditText, false)
                name.binding.inputEditText.onFocusChangeListener
                    .onFocusChange(name.binding.inputEditText, false)
            }
        }
    }
}
