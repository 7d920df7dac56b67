/*
 * Shows the profile edit screen in one of two modes and saves the edited user through
 * LoginViewModel. A Boolean in the fragment arguments picks the mode. Registration update mode
 * hides the avatar, email, header bar and remove-account button and shows a centered header and
 * subtitle; plain edit mode keeps them. onCreateView prefills the name, email, gender and
 * birthdate values from the current user and wires the buttons, and onResume binds the input
 * components. Saving validates the fields and asks the view model to update the user, which
 * answers through the Listener methods.
 */
package com.telsano.sydaro.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telsano.sydaro.R
import com.telsano.sydaro.analytics.AnalyticsUserGender
import com.telsano.sydaro.base.dialog.DialogManager
import com.telsano.sydaro.data.User
import com.telsano.sydaro.databinding.FragmentUpdateBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.UserUpdateDestination
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.loadAvatarComponent
import com.telsano.sydaro.util.showSoftError
import com.telsano.sydaro.util.toAnalyticsUserGender
import com.telsano.sydaro.util.toDateFormat
import com.telsano.sydaro.util.toEpochSecond
import com.telsano.sydaro.util.withMainActivity
import com.telsano.sydaro.util.onViewModelScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserUpdateFragment(private val onSuccessContinueAction: () -> Unit) :
    Fragment(),
    LoginViewModel.Listener, KoinComponent {
    private enum class ArgumentKeys(val value: String) {
        IS_UPDATE_REGISTER("isUpdateRegister"),
    }

    companion object {
        /**
         * Stores the mode flag in the arguments Bundle, where isUpdateRegister reads it back. The
         * success callback goes to the constructor and runs only from showSuccessToUpdate in
         * registration update mode.
         */
        fun newInstance(isUpdateRegister: Boolean, onSuccess: () -> Unit) =
            UserUpdateFragment(onSuccess).apply {
                arguments =
                    bundleOf(ArgumentKeys.IS_UPDATE_REGISTER.value to isUpdateRegister)
            }
    }

    private val viewModel by viewModel<LoginViewModel>()
    private val analyticsManager by inject<AnalyticsManager>()
    private val dialogManager by inject<DialogManager>()

    lateinit var binding: FragmentUpdateBinding

    /**
     * False when arguments are null or the key is absent, so the fragment then opens in plain edit
     * mode.
     */
    private val isUpdateRegister
        get() = arguments?.getBoolean(ArgumentKeys.IS_UPDATE_REGISTER.value) == true

    private val isLoading: Boolean
        get() = binding.loadingContainer.visibility == View.VISIBLE

    private fun setLoading(value: Boolean) {
        // The visibility change waits until the fragment is resumed, so a call made while paused
        // takes effect only on return.
        lifecycleScope.launchWhenResumed {
            binding.loadingContainer.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflatedBinding = FragmentUpdateBinding.inflate(inflater, container, false)

        // carrega avatar
        viewModel.withUser { user ->
            user.loadAvatarComponent(inflatedBinding.userAvatar, inflatedBinding.iconText)

            // preenche apenas os campos ainda vazios
            userBirthdate = userBirthdate ?: user.birthDateUTC.toDateFormat()
            userEmail = userEmail ?: user.email
            // A null user gender leaves userGender null, which onUpdateClick later saves as
            // NOT_DECLARED.
            userGender = userGender ?: user.gender?.toAnalyticsUserGender()
            userName = userName ?: user.name
        }

        // configura a partir do modo
        if (isUpdateRegister) {
            // Registration update mode leaves only the name, birthdate and gender inputs visible,
            // and the button gets the save label.
            inflatedBinding.header.text = getString(R.string.edit_update_register_profile_header)
            inflatedBinding.header.gravity = Gravity.CENTER
            inflatedBinding.subtitle.text = getString(R.string.edit_update_register_profile_subtitle)
            inflatedBinding.subtitle.visibility = View.VISIBLE
            inflatedBinding.loginButton.text = getString(R.string.edit_update_profile_save_label)
            inflatedBinding.contentDetailHeaderContainer.visibility = View.GONE
            inflatedBinding.userAvatar.visibility = View.GONE
            inflatedBinding.iconText.visibility = View.GONE
            inflatedBinding.iconBackground.visibility = View.GONE
            inflatedBinding.emailComponent.visibility = View.GONE
            inflatedBinding.removeAccountButton.visibility = View.GONE
        } else {
            inflatedBinding.header.text = getString(R.string.edit_profile_header)
        }

        // desabilita alteração de e-mail
        inflatedBinding.emailComponent.disableEmail()

        // gender em vertical
        inflatedBinding.genderComponent.changeToVerticalLayout()

        // header
        inflatedBinding.contentDetailBackButton.setOnClickListener { activity?.onBackPressed() }
        inflatedBinding.contentDetailHeader.setOnClickListener { activity?.onBackPressed() }

        // avatar
        inflatedBinding.userAvatar.setOnClickListener {
            withMainActivity { navigation.navigateToUserAvatarChooser() }
        }

        // remover conta
        inflatedBinding.removeAccountButton.setOnClickListener {
            withMainActivity { navigation.navigateToUserRemoveAccount() }
        }

        // salvar
        inflatedBinding.loginButton.setOnClickListener {
            // The overlay is shown before validation, and onUpdateClick hides it again only when a
            // required field is missing.
            setLoading(true)
            onUpdateClick()
        }

        // rastreio
        analyticsManager.firebaseScreen(UserUpdateDestination.screenName)
        analyticsManager.audienceOnUserSeeMyAccountEdit()

        // salva
        this.binding = inflatedBinding

        // binding is lateinit, so it must be set here before onResume and the click handlers read
        // it.
        return this.binding.root
    }

    override fun onResume() {
        super.onResume()

        // componentes
        binding.birthdateComponent.bindViewModel(viewModel)
        binding.emailComponent.bindViewModel(viewModel)
        binding.genderComponent.bindViewModel(viewModel)
        binding.nameComponent.bindViewModel(viewModel)

        // feedback
        if (isUpdateRegister) {
            // In registration update mode, birthdate and name errors appear as soon as the screen
            // opens rather than only after a save attempt.
            binding.birthdateComponent.showErrorIfNeeded()
            binding.nameComponent.showErrorIfNeeded()
        }
    }

    private fun onUpdateClick() {
        var isValid = true
        viewModel.withUser { user ->
            // feedback
            binding.birthdateComponent.showErrorIfNeeded()
            binding.nameComponent.showErrorIfNeeded()

            // informações atuais
            val birthdate = userBirthdate
                ?.toEpochSecond()
            // Example: a null or EMPTY gender is saved as NOT_DECLARED, and any other value is
            // kept as it is.
            val gender = userGender
                ?.takeIf { gender -> gender != AnalyticsUserGender.EMPTY }
                ?: AnalyticsUserGender.NOT_DECLARED
            val name = userName

            // Birthdate and name must both be set, while gender never blocks the save.
            if (birthdate != null && name != null) {
                onViewModelScope {
                    val updatedUser = user.copy(
                        birthDateUTC = birthdate,
                        gender = gender.value,
                        name = name,
                        email = ""
                    )

                    // Passes this fragment as the LoginViewModel.Listener, so the result comes
                    // back through the Listener methods below.
                    updateUser(this@UserUpdateFragment, updatedUser)
                }
                return@withUser
            }

            isValid = false
            showSoftError(Exception(getString(R.string.password_change_invalid_field)))
        }

        // isValid is false only when the withUser block ran and found a missing field, and the
        // loading overlay is then hidden.
        if (!isValid) {
            setLoading(false)
            showSoftError(Exception(getString(R.string.password_change_invalid_field)))
        }
    }

    override fun showSuccessToRegister(user: User) {
        launchUiSilent {
            // limpa o viewModel
            viewModel.clear()

            // The current screen is popped first, and then the registration result screen opens
            // with true.
            withMainActivity {
                navigation.popBackStack()
                navigation.navigateToUserRegistrationResult(true)
            }
        }
    }

    override fun showFailureToRegister(message: String?) {
        launchUiSilent {
            // A null message falls back to the generic registration error text.
            Toast.makeText(
                context,
                message ?: resources.getString(R.string.user_register_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun showFailureToRegister(message: Int?) {
        launchUiSilent {
            // Takes a string resource id, and a null id falls back to
            // R.string.user_register_error.
            Toast.makeText(
                context,
                message ?: R.string.user_register_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun showSuccessToUpdate() {
        launchUiSilent {
            // limpa o viewModel
            viewModel.clear()

            // Stops here if the fragment is no longer attached to an activity.
            val activity = activity ?: return@launchUiSilent

            if (isUpdateRegister) {
                // Registration update mode hands control to the callback given to newInstance
                // instead of showing a dialog.
                onSuccessContinueAction()
            } else {
                dialogManager.launchConfirmationAlertDialog(
                    activity,
                    R.string.user_register_update_success,
                    "Continuar",
                    activity,
                    true,
                ) {
                    // Confirming the dialog leaves the screen through the activity's back
                    // handling.
                    activity.onBackPressed()
                }
            }
        }
    }
}
