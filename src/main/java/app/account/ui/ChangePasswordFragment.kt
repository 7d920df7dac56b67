/*
 * Builds the change-password screen. It inflates the form binding, attaches a PasswordTextWatcher
 * with distinct indexes 0, 1 and 2 to the three password fields, and sets a
 * ChangePasswordClickListener on the submit button. It then records the screen view and sends a
 * navigation analytics event before returning the root view.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.analytics.EventType
import app.binding2.FormBindingBase
import app.detail.ProgramSubscriber
import app.lambda.SwitchLambda
import app.ui2.withMainActivity
import com.google.android.material.textfield.TextInputEditText
import org.koin.core.component.KoinComponent

class ChangePasswordFragment : Fragment(), KoinComponent, PlayerOverlay {
    var saved = false
    var firstResume = false
    var emailChecked = false
    lateinit var binding: FormBindingBase

    /**
     * holder and viewModel are created through DependencyProvider only on first access, and
     * synchronized initialization means concurrent first reads share one instance.
     */
    private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 15))

    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 16))

    val programSubscriber = ProgramSubscriber(this)

    companion object {
        @JvmStatic
        fun setVisibilityByLength(
            editText: TextInputEditText,
            imageView: ImageView
        ): Boolean {
            // The threshold is four characters. For example, "abc" hides the icon and returns
            // false, while "abcd" shows it and returns true.
            if (editText.text.toString().length >= 4) {
                imageView.visibility = View.VISIBLE
                return true
            }
            imageView.visibility = View.GONE
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so it must be assigned here before the listeners below or the
        // returned root read it.
        binding = FormBindingBase.inflate(inflater, container, false)

        withMainActivity(this, SwitchLambda(this, 25))

        binding.passwordEdittextview.addTextChangedListener(
            PasswordTextWatcher(this, 0)
        )

        binding.newPasswordEdittextview.addTextChangedListener(
            PasswordTextWatcher(this, 1)
        )

        binding.repeatNewPasswordEdittextview.addTextChangedListener(
            PasswordTextWatcher(this, 2)
        )

        binding.submitButton.setOnClickListener(
            ChangePasswordClickListener(this, 11)
        )

        trackScreen(holder, NavigationTargets.changePassword.screenName)

        AnalyticsManager.sendEvent(
            AnalyticsEvent(
                type = EventType.NAVIGATION,
                category = "page_my_account",
                label = "Minha Conta - Esqueci Minha Senha"
            )
        )

        return binding.root
    }
}
