/*
 * Builds the screen shown after a password reset. onCreateView inflates the layout, binds five
 * views, shows the EMAIL argument, wires the clicks and records the screen with analytics. The
 * back button, header and resend text share EmailConfirmClickListener and are told apart by the
 * codes 0, 1 and 2.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsHelper
import app.navigation2.PasswordSuccessRoute
import app.tracking.trackScreen
import app.ui2.withMainActivity
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class EmailConfirmFragment : Fragment() {
    /**
     * These views are assigned only in onCreateView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backButton: ImageView
    lateinit var header: TextView
    lateinit var actionButton: MaterialButton
    lateinit var emailText: AppCompatTextView
    lateinit var resendButton: AppCompatTextView
    private val analytics: AnalyticsHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558500, container, false)
        backButton = view.findViewById(2131362033)
        header = view.findViewById(2131362036)
        actionButton = view.findViewById(2131362455)
        emailText = view.findViewById(2131362459)
        resendButton = view.findViewById(2131362540)
        // Without an EMAIL string argument, the text view keeps whatever the layout gives it.
        arguments?.getString("EMAIL")?.let {
            emailText.text = it
        }
        backButton.setOnClickListener(EmailConfirmClickListener(this, 0))
        header.setOnClickListener(EmailConfirmClickListener(this, 1))
        resendButton.setOnClickListener(EmailConfirmClickListener(this, 2))
        // Continuing leaves the sent form too, back to the login the reset was opened from.
        actionButton.setOnClickListener { withMainActivity { it.navigation.popBackStack(); it.navigation.popBackStack() } }
        // Runs on every view creation, so coming back to this screen from the back stack records
        // it again.
        analytics.trackScreen(PasswordSuccessRoute.screenName)
        return view
    }
}
