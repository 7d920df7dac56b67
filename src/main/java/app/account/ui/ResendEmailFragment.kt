/*
 * Shows the confirm-email screen and sets its text and buttons from the EDIT and RECONFIRM
 * arguments. The message includes the logged-in user's email. Which of two string resources it
 * uses depends on whether the settings state reports isActive. Each button gets a
 * ResendActionListener with its own code, and the codes chosen depend on the mode. Code 0 later
 * rebinds the action button itself.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.R
import app.analytics.AnalyticsHelper
import app.analytics.trackPage
import app.binding2.ResendEmailBinding
import app.navigation2.ResendEmailRoute
import app.search.DetailsContentViewModel
import app.session.SessionRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ResendEmailFragment : Fragment() {
    /**
     * ResendActionListener reads this through the fragment, so every click handler depends on
     * onCreateView having assigned it.
     */
    lateinit var binding: ResendEmailBinding
    val analytics: AnalyticsHelper by inject()
    val sessionRepository: SessionRepository by inject()
    val accountState: DetailsContentViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = ResendEmailBinding.inflate(inflater, container, false)
        // Without arguments, the message, action and continue buttons keep their layout defaults
        // and get no listeners. Only back and close are wired.
        val args = this.arguments
        if (args != null) {
            // getBoolean returns false for a missing key, so an absent flag takes the non-edit,
            // non-reconfirm path.
            val edit = args.getBoolean("EDIT")
            val reconfirm = args.getBoolean("RECONFIRM")
            val user = this.sessionRepository.currentLogin()?.first
            // email is null when no login is stored, and it is passed to getString unchanged.
            val email = user?.email
            this.binding.messageText.text = if (this.accountState.settings.state.value.isActive) {
                this.getString(R.string.switch_level_less_check, email)
            } else {
                this.getString(R.string.subscribers_register_confirm, email)
            }
            if (edit) {
                this.binding.actionButton.text = "Voltar"
            }
            if (!edit) {
                if (reconfirm) {
                    // INVISIBLE hides the hint but keeps the space it took in the layout.
                    this.binding.hintIcon.visibility = View.INVISIBLE
                    this.binding.hintText.visibility = View.INVISIBLE
                }
                this.binding.actionButton.text = "Não recebi o email"
                // Code 0 switches the screen to its resend state, and code 1 shows the dialog.
                this.binding.actionButton.setOnClickListener(ResendActionListener(fragment = this, type = 0))
                this.binding.continueButton.setOnClickListener(ResendActionListener(fragment = this, type = 1))
            } else {
                // In edit mode the action button uses code 2 and the continue button gets no
                // listener.
                this.binding.actionButton.setOnClickListener(ResendActionListener(fragment = this, type = 2))
            }
        }
        this.binding.backButton.setOnClickListener(ResendActionListener(fragment = this, type = 3))
        this.binding.closeButton.setOnClickListener(ResendActionListener(fragment = this, type = 4))
        this.analytics.trackPage(ResendEmailRoute.screenName)
        return this.binding.root
    }

}
