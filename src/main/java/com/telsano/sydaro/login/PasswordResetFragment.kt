/*
 * Shows the password-reset screen. onCreateView inflates the layout, binds the back arrow, header,
 * email field and submit button, and logs screen analytics. Tapping submit hands the typed email
 * to the presenter. The presenter calls back the success or failure method, and success navigates
 * on with the email from the field.
 */
package com.telsano.sydaro.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.PasswordResetDestination
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject

class PasswordResetFragment : Fragment(), PasswordResetContract.View {

    private val analyticsManager: AnalyticsManager by inject()

    /**
     * Created when the fragment is constructed, with this fragment as its view, so it exists
     * before onCreateView and the two hold references to each other.
     */
    override var presenter: PasswordResetContract.Presenter = PasswordResetPresenter(this)
    /**
     * Assigned in onCreateView; reading these earlier throws UninitializedPropertyAccessException.
     */
    lateinit var backButton: ImageView
    lateinit var header: TextView
    lateinit var passwordResetButton: MaterialButton
    lateinit var emailEditText: TextInputEditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_password_reset, container, false)

        backButton = view.findViewById(R.id.content_detail_back_button)
        header = view.findViewById(R.id.content_detail_header)
        passwordResetButton = view.findViewById(R.id.password_reset_button)
        emailEditText = view.findViewById(R.id.email_edittextview)

        // The arrow and the header both use the activity's back handling; ?. does nothing when no
        // activity is attached.
        backButton.setOnClickListener { activity?.onBackPressed() }
        header.setOnClickListener { activity?.onBackPressed() }
        passwordResetButton.setOnClickListener {
            // Sends the field text untrimmed, so an empty or blank email still reaches the
            // presenter.
            presenter.sendResetPasswordRequest(emailEditText.text.toString())

        }

        analyticsManager.firebaseScreen(PasswordResetDestination.screenName)
        analyticsManager.audienceOnUserSeeForgotPassword()

        return view
    }

    override fun showResetPasswordRequestSuccess() {
        withMainActivity() {
            // Reads the field again when the callback runs, so an edit made while the request is
            // pending changes the email passed on.
            navigation.navigateToPasswordSuccess(emailEditText.text.toString())
        }
    }

    override fun showResetPasswordRequestFailure() {
        showSoftError(Exception("Não foi possível enviar o email para geração de uma nova senha"))
    }

    companion object {
        fun newInstance(): PasswordResetFragment {
            return PasswordResetFragment()
        }
    }
}
