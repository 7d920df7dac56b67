/*
 * Shows the confirmation that follows a password reset request: newInstance stores the email in
 * the arguments bundle, and onCreateView reads it back, binds the views and wires their clicks.
 * Back, header and resend all return through the activity's back handling. Continue pops the main
 * activity's navigation back stack twice. Each time the view is created, a screen event is
 * reported to analytics.
 */
package com.telsano.sydaro.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.PasswordSuccessDestination
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject

/**
 * Confirmation screen shown after a password reset request; it shows the email passed through
 * newInstance; Continuar leads back to the login, every other tappable element back to the form.
 */
class PasswordSuccessResult: Fragment() {

    /**
     * Koin resolves this lazily, so the manager is only looked up at the screen event call in
     * onCreateView.
     */
    private val analyticsManager: AnalyticsManager by inject()

    /**
     * These views are assigned in onCreateView; reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backButton: ImageView
    lateinit var header: TextView
    lateinit var passwordResetButton: MaterialButton
    lateinit var emailText: AppCompatTextView
    lateinit var resendButton: AppCompatTextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_password_reset_result, container, false)
        backButton = view.findViewById(R.id.content_detail_back_button)
        header = view.findViewById(R.id.content_detail_header)
        passwordResetButton = view.findViewById(R.id.password_reset_continue_button)
        emailText = view.findViewById(R.id.password_reset_success_email)
        resendButton = view.findViewById(R.id.resend_button)


        // With no arguments or no "EMAIL" entry, the email view keeps whatever text the layout
        // gives it.
        arguments?.let { bundle ->
            bundle.getString("EMAIL")?.let{ emailText.text = it }
        }

        backButton.setOnClickListener { activity?.onBackPressed() }

        header.setOnClickListener { activity?.onBackPressed() }

        // Continuing leaves the sent form too, back to the login the reset was opened from.
        passwordResetButton.setOnClickListener { withMainActivity { navigation.popBackStack(); navigation.popBackStack() } }

        resendButton.setOnClickListener { activity?.onBackPressed() }

        // Because this runs inside onCreateView, returning to this fragment after its view was
        // destroyed logs the screen again.
        analyticsManager.firebaseScreen(PasswordSuccessDestination.screenName)

        return view
    }

    companion object {
        fun newInstance(email: String): PasswordSuccessResult {

            val passwordResetSuccess = PasswordSuccessResult()

            val args = Bundle()
            // The key must match the "EMAIL" key read in onCreateView, or the email is silently
            // not shown.
            args.putString("EMAIL", email)
            passwordResetSuccess.arguments = args

            return passwordResetSuccess
        }
    }
}
