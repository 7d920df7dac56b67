/*
 * Shows an account-removal confirmation screen and reflects the outcome of the removal request.
 * When no user is logged in, the success state is shown right away, and its button pops the
 * navigation back stack. Otherwise the back, error, success and "mind changed" buttons go back,
 * and the remove button shows a loading overlay and asks the view model to remove the current
 * user, passing this fragment as the listener for the result. On success the user is logged out
 * and this screen is opened again, which then takes the no-user branch.
 */
package com.telsano.sydaro.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.databinding.FragmentRemoveAccountBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.UserRemoveAccountDestination
import com.telsano.sydaro.login.LoginViewModel
import com.telsano.sydaro.util.doUserLogout
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoveAccountFragment : Fragment(), LoginViewModel.Listener {

    private val analyticsManager: AnalyticsManager by inject()

    private val userRepository: UserRepository by inject()


    private val viewModel: LoginViewModel by viewModel()
    /**
     * Assigned in onCreateView; the listener callbacks use it, so they must not run before the
     * view is created.
     */
    lateinit var binding: FragmentRemoveAccountBinding

    companion object {
        fun newInstance(
        ): RemoveAccountFragment {
            return RemoveAccountFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRemoveAccountBinding.inflate(inflater, container, false)



        // The logged-user check is made once per view creation, so a screen opened after logout
        // lands on the success state.
        if (userRepository.getLoggedUser() == null){
            binding.successButton.setOnClickListener {
                withMainActivity {
                    navigation.popBackStack()
                }
            }
            showSuccessScreen()
        }else{
            binding.successButton.setOnClickListener {
                activity?.onBackPressed()
            }

            binding.errorButton.setOnClickListener {
                activity?.onBackPressed()
            }

            binding.headerBackButton.setOnClickListener {
                activity?.onBackPressed()
            }

            binding.mindChanged.setOnClickListener {
                activity?.onBackPressed()
            }

            binding.removeAccountButton.setOnClickListener {
                // The overlay stays visible until the failure callback hides it; on success the
                // screen is replaced instead.
                binding.loadingContainer.visibility =View.VISIBLE
                viewModel.onViewModelScope {
                    removeCurrentUser(this@RemoveAccountFragment)
                }
            }
        }




        analyticsManager.firebaseScreen(UserRemoveAccountDestination.screenName)


        return binding.root
    }


    /**
     * Leaves loadingContainer as it is, since this path runs before any removal has started.
     */
    private fun showSuccessScreen(){
        binding.successContainer.visibility = View.VISIBLE
        binding.askContainer.visibility = View.GONE
        binding.errorContainer.visibility = View.GONE
        binding.headerContainer.visibility = View.GONE
    }

    /**
     * The message is ignored; only the error container is shown.
     */
    override fun showFailureToRemoveAccount(message: String?) {
        binding.errorContainer.visibility = View.VISIBLE
        binding.askContainer.visibility = View.GONE
        binding.headerContainer.visibility = View.GONE
        binding.successContainer.visibility = View.GONE
        binding.loadingContainer.visibility = View.GONE
    }

    override fun showSuccessToRemoveAccount() {
        withMainActivity {
            // Reopening this screen without a logged user shows the success state
            doUserLogout(userRepository) {
                navigation.navigateToUserRemoveAccount()
            }
        }
    }

}
