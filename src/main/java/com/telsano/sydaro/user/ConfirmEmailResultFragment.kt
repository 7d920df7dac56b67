/*
 * Shows the outcome of an email confirmation and then sends the user to the home screen. The token
 * comes in through the fragment arguments and is handed to a ConfirmEmailPresenter created in
 * onCreateView. Result display is kept separate in showResult, which waits two seconds off the
 * main thread before switching back to change the views. Both buttons lead to the same exit, which
 * starts a favorites reload and navigates home.
 */
package com.telsano.sydaro.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telsano.sydaro.R
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.databinding.FragmentConfirmEmailResultBinding
import com.telsano.sydaro.util.launchSilent
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.withMainActivity
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject

class ConfirmEmailResultFragment: Fragment() {

  companion object {
    /**
     * Putting the token in the arguments bundle rather than a field lets the system restore it
     * when it recreates the fragment.
     */
    fun newInstance(token: String): ConfirmEmailResultFragment {
      val fragment = ConfirmEmailResultFragment()
      fragment.arguments = Bundle().apply {
        putString(TOKEN_EXTRA, token)
      }
      return fragment
    }

    private const val TOKEN_EXTRA = "TOKEN"
  }

  lateinit var binding: FragmentConfirmEmailResultBinding
  lateinit var presenter: ConfirmEmailPresenter
  private val userRepository: UserRepository by inject()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = FragmentConfirmEmailResultBinding.inflate(inflater, container, false)
    binding.continueButton.setOnClickListener { goToMain() }
    binding.confirmLaterButton.setOnClickListener { goToMain() }
    // The presenter has to exist before the verification call below, and a new one is built on
    // each view creation.
    presenter = ConfirmEmailPresenter(this)
    // Verification only starts when a token argument is present; without one, nothing here calls
    // the presenter.
    arguments?.getString(TOKEN_EXTRA)?.let { presenter.verifyEmailWithToken(it) }
    return binding.root
  }

  private fun goToMain() {
    // The reload is started without waiting for it, so navigation happens at once, possibly before
    // favorites are refreshed.
    launchSilent {
      userRepository.reloadFavorites()
    }
    withMainActivity {
      navigation.navigateToHome()
    }
  }

  /**
   * On success only the loading animation is hidden and the result group shown. On failure the
   * icon, title and subtitle change, and the continue button is swapped for confirm-later.
   */
  fun showResult(success: Boolean) {
    launchSilent {
      delay(2000)
      launchUiSilent {
        binding.loadingAnimation.visibility = View.GONE
        if (!success) {
          binding.confirmEmailResultIcon.setImageResource(R.drawable.ic_error)
          binding.continueButton.visibility = View.GONE
          binding.confirmLaterButton.visibility = View.VISIBLE
          binding.confirmEmailResultTitle.text = "Alguma coisa deu errado" // TODO extract string
          binding.confirmEmailResultSubtitle.visibility = View.VISIBLE
        }
        binding.confirmResult.visibility = View.VISIBLE
      }
    }
  }
}
