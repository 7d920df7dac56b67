/*
 * Shows a modal reminder that asks the user to confirm their email, and also hosts child fragments
 * in a navigation container. When the view is created, it wires the back and close buttons and
 * fills the HTML paragraph. It then decides whether the reminder body shows, based on a stored
 * flag and the session's verification status, and logs a page view. The child-fragment methods
 * swap the user settings menu in and out of that container.
 */
package app.account

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.analytics.AnalyticsHelper
import app.navigation2.ConfirmationEmailReminder
import app.session.SessionRepository
import app.tracking.trackPageView
import app.ui2.commitCatching
import com.telsano.sydaro.R
import com.telsano.sydaro.user.UserConfigMenuFragment
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class EmailConfirmationFragment : Fragment() {

    /**
     * Both dependencies are Koin lazies, so each instance is resolved at the first .value read,
     * not when the fragment is constructed.
     */
    val tracker = inject<AnalyticsHelper>()

    val userManager = inject<SessionRepository>()

    lateinit var constraintLayout: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_reminder_modal, container, false)

        // Back Button
        root.findViewById<ImageView>(R.id.backButton)?.setOnClickListener {
            activity?.onBackPressed()
        }

        // Title
        root.findViewById<TextView>(R.id.titleTextView)?.setOnClickListener {
        }

        // Close Button
        root.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener {
            // findFragment walks up from the clicked view to the fragment that owns it, and the
            // removal goes through the activity's fragment manager, so nothing happens once the
            // activity is gone.
            it.findFragment<EmailConfirmationFragment>().also { fragment ->
                fragment.activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commit()
            }
        }

        // Paragraphs
        root.findViewById<TextView>(R.id.paragraph1TextView).setText(
            Html.fromHtml("<u><font color=#ff0500>Clique aqui</font></u> para confirmar seu email."),
            TextView.BufferType.SPANNABLE
        )

        constraintLayout = root.findViewById(R.id.constraintLayout)!!

        // With a default of true, the body stays hidden unless REMINDER_CLOSED has been stored as
        // false.
        val closedReminder =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(
                    "REMINDER_CLOSED",
                    true
                )

        // Hidden once the reminder was closed or the user is already verified
        constraintLayout.visibility =
            if (closedReminder || userManager.value.session?.first?.isUserVerified == 1) View.GONE else View.VISIBLE

        constraintLayout.setOnClickListener {
            resendVerificationEmail()
        }

        // The page view is logged every time the view is created, even when the body above is
        // GONE.
        tracker.value.trackPageView(ConfirmationEmailReminder.route)

        return root
    }

    private fun resendVerificationEmail() {
    }

    val isUserConfigMenuVisible: Boolean
        get() {
            // This matches by type, not by the tag that showUserConfigMenu uses, and a menu that
            // is added but hidden counts as not visible.
            val fragment = childFragmentManager.fragments.firstOrNull { fragment -> fragment is UserConfigMenuFragment }
            return fragment != null && fragment.isVisible
        }

    fun removeChildFragments() {
        for (fragment in childFragmentManager.fragments) {
            childFragmentManager.beginTransaction().remove(fragment).commitCatching(false)
        }
    }

    fun showUserConfigMenu(fragment: UserConfigMenuFragment) {
        // Clearing first removes children in every container, not only navigationContainer, so the
        // new menu ends up as the only child.
        removeChildFragments()

        childFragmentManager.beginTransaction().also { transaction ->
            transaction.replace(
                R.id.navigationContainer,
                fragment,
                "UserConfigMenuFragment"
            )

            transaction.commitCatching(true)
        }
    }

}
