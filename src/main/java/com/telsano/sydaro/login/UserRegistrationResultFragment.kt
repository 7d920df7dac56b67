/*
 * Shows the result screen after registration or a profile edit, with text naming the logged user's
 * email. Two Bundle flags set by newInstance choose the mode. In edit mode the main button returns
 * to the user profile. Otherwise it opens a resend form, and a second tap requests a new
 * confirmation email and pops the back stack. All listeners are wired in onCreateView, and
 * resendEmail later rewires the main button.
 */
package com.telsano.sydaro.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telsano.sydaro.R
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.databinding.FragmentRegisterResultBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.UserRegistrationResultDestination
import com.telsano.sydaro.util.launchSilent
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UserRegistrationResultFragment : Fragment() {

    /**
     * Assigned in onCreateView; resendEmail and every click listener read it, so none may run
     * before the view exists.
     */
    private lateinit var binding: FragmentRegisterResultBinding

    private val analyticsManager: AnalyticsManager by inject()
    private val userRepository: UserRepository by inject()
    private val viewModel: MainViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisterResultBinding.inflate(inflater, container, false)

        // With no arguments the description and main button keep their layout defaults, but the
        // back controls and screen tracking below are still set up.
        arguments?.let { bundle ->
            val edit = bundle.getBoolean(EDIT_EXTRA)
            val reconfirm = bundle.getBoolean(RECONFIRM_EXTRA)
            val email = userRepository.getLoggedUser()?.first?.email

            // The subscription flag is read from the activity-scoped view model shared with other
            // screens.
            binding.registerResultDescription.text = if (viewModel.hasSubscriptions) {
                getString(R.string.login_result_description_success_subscription, email)
            } else {
                getString(R.string.login_result_description_success, email)
            }

            if (edit) {
                binding.loginButton.text = "Voltar"
            }

            if (!edit) {
                // Reconfirm only hides the icon and title in non-edit mode; in edit mode the flag
                // is ignored.
                if (reconfirm) {
                    binding.registerResultIcon.visibility = View.INVISIBLE
                    binding.registerResultTitle.visibility = View.INVISIBLE
                }
                binding.loginButton.text = "Não recebi o email"
                binding.loginButton.setOnClickListener {
                    resendEmail()
                }

                binding.confirmLaterButton.setOnClickListener {
                    goToApp()
                }
            } else {
                binding.loginButton.setOnClickListener {
                    withMainActivity { navigation.navigateToUserProfile() }
                }
            }
        }

        binding.contentDetailBackButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.contentDetailHeader.setOnClickListener {
            activity?.onBackPressed()
        }

        // Logged on each view creation, so returning to this screen records it again.
        analyticsManager.firebaseScreen(UserRegistrationResultDestination.screenName)
        return binding.root
    }

    private fun goToApp() {
        launchUiSilent {
            withMainActivity {
                navigation.popBackStack()
            }
        }
    }

    private fun resendEmail() {
        binding.registerResultDescription.text =
            "Confira seu email abaixo. Lembre-se que o envio pode demorar alguns minutos"

        binding.resendEmailLayout.visibility = View.VISIBLE
        // Prefills the field with the current email each time the form opens.
        binding.resendEmailEditText.setText(userRepository.getLoggedUser()?.first?.email)

        binding.loginButton.text = "Enviar novamente"
        // Replaces the listener set in onCreateView, so a second tap sends instead of reopening
        // the form.
        binding.loginButton.setOnClickListener {
            launchSilent {
                // Leaves the screen whether or not the confirmation was sent
                runCatching { userRepository.sendEmailConfirmation() }
                goToApp()
            }
        }
    }

    companion object {

        private const val EDIT_EXTRA = "EDIT"
        private const val RECONFIRM_EXTRA = "RECONFIRM"

        /**
         * Packs both flags into the arguments that onCreateView reads back.
         */
        fun newInstance(edit: Boolean, reconfirm: Boolean): UserRegistrationResultFragment {
            return UserRegistrationResultFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EDIT_EXTRA, edit)
                    putBoolean(RECONFIRM_EXTRA, reconfirm)
                }
            }
        }
    }
}
