/*
 * Inflates the forgot-password layout, looks up its back button, header, reset button and email
 * field, and binds the first three to ForgotPasswordClickListener instances. Each view creation
 * also records the screen through two analytics calls.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.R
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsManager
import app.analytics.EventType
import app.channel.Trackable
import app.detail.ProgramSubscriber
import app.navigation.Screen
import app.tracking.trackScreen
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.android.ext.android.inject

class ForgotPasswordFragment : Fragment(), Trackable {

    /**
     * The lateinit views are assigned only in onCreateView, so the click listener can read
     * emailEditText only after the view exists.
     */
    lateinit var passwordResetButton: MaterialButton
    lateinit var backButton: ImageView
    lateinit var header: TextView
    lateinit var emailEditText: TextInputEditText
    val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Created together with the fragment and handed to SendResetEmailAction, which calls
     * sendPasswordResetEmail on its repository.
     */
    val viewModel = ProgramSubscriber(this)

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_forgot_password, viewGroup, false).apply view@ {
        backButton = findViewById(R.id.iv_back)
        header = findViewById(R.id.tv_header)
        passwordResetButton = findViewById(R.id.bt_password_reset)
        emailEditText = findViewById(R.id.ed_email)

        // Types 0 and 1 both go back; type 2 reaches the listener's else branch, which sends the
        // reset email.
        backButton.setOnClickListener(ForgotPasswordClickListener(this@ForgotPasswordFragment, 0))
        header.setOnClickListener(ForgotPasswordClickListener(this@ForgotPasswordFragment, 1))
        passwordResetButton.setOnClickListener(ForgotPasswordClickListener(this@ForgotPasswordFragment, 2))
        analyticsHelper.trackScreen(Screen.FORGOT_PASSWORD.screenName)
        AnalyticsManager.track(AnalyticsEvent(EventType.NAVIGATION, "page_forgot_password", "Esqueci Minha Senha"))
    }
}
