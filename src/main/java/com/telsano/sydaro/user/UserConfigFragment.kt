/*
 * Hosts a settings screen whose pages are child fragments in one container, opening with the menu
 * page unless state is being restored. The back button and header share one rule: when the menu
 * child is visible, every child is removed and the activity handles back; otherwise the menu
 * replaces the current page. An email-confirmation banner is shown or hidden from a stored
 * preference flag and the logged user's status, and the screen is reported to analytics each time
 * the view is created.
 */
package com.telsano.sydaro.user

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.telsano.sydaro.R
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.UserConfigDestination
import com.telsano.sydaro.util.commitCatching
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject

class UserConfigFragment : Fragment() {
    companion object {
        fun newInstance(): UserConfigFragment = UserConfigFragment()
    }

    /**
     * Assigned while the view is inflated; the close-button listener set before it reads it only
     * after a tap, by which time it is set.
     */
    lateinit var constraintLayout: ConstraintLayout

    private val analyticsManager: AnalyticsManager by inject()
    private val repository: UserRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_config, container, false).also { view ->

            view.findViewById<ImageView>(R.id.content_detail_back_button)?.setOnClickListener {
                if (isMainFragmentVisible()) {
                    removeAllFragments()
                    activity?.onBackPressed()
                } else {
                    replaceFragmentContainer(UserConfigMenuFragment())
                }
            }

            // Mirrors the back button, so tapping the title behaves the same way.
            view.findViewById<TextView>(R.id.content_detail_header)?.setOnClickListener {
                if (isMainFragmentVisible()) {
                    removeAllFragments()
                    activity?.onBackPressed()
                } else {
                    replaceFragmentContainer(UserConfigMenuFragment())
                }
            }

            view.findViewById<ImageView>(R.id.confirm_email_close_button)?.setOnClickListener{
                constraintLayout.visibility = View.GONE
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                // Stored so the banner stays hidden the next time the view is created.
                sharedPreferences.edit().putBoolean("REMINDER_CLOSED", true).apply()
            }

            val confimarEmail = "<u><font color=#ff0500>Clique aqui</font></u> para confirmar seu email."
            view.findViewById<TextView>(R.id.confirm_email_text_view).apply {
                setText(Html.fromHtml(confimarEmail), TextView.BufferType.SPANNABLE)
            }

            constraintLayout = view.findViewById<ConstraintLayout>(R.id.confirm_email_reminder)
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // With no stored value the default true makes this false, so the banner shows only
            // when the flag was stored as false and the email is not confirmed.
            val isReminderOpen = sharedPreferences.getBoolean("REMINDER_CLOSED", true).not()
            // Status 1 counts as confirmed; with no logged user the comparison is false and the
            // email is treated as unconfirmed.
            val emailJaConfirmado = repository.getLoggedUser()?.first?.status == 1
            constraintLayout.visibility = if(isReminderOpen && emailJaConfirmado.not()) View.VISIBLE else View.GONE
            // Tapping the banner opens the registration result destination and hides the banner
            // for this view only, without writing the preference.
            constraintLayout.setOnClickListener {
                withMainActivity {
                    navigation.navigateToUserRegistrationResult(false, true)
                }
                constraintLayout.visibility = View.GONE
            }

            analyticsManager.firebaseScreen(
                UserConfigDestination.screenName
            )
            // The menu is what the screen shows first; the back tap returns to it from a page.
            if (savedInstanceState == null) replaceFragmentContainer(UserConfigMenuFragment())
        }
    }

    /**
     * Commits a separate removal for each child, then returns the manager itself rather than a
     * result.
     */
    private fun removeAllFragments() = childFragmentManager.also { fragmentManager ->
        fragmentManager.fragments.forEach {
            childFragmentManager.beginTransaction().remove(it).commitCatching()
        }
    }

    /**
     * False when no menu child exists, for example right after every child was removed.
     */
    private fun isMainFragmentVisible(): Boolean =
        childFragmentManager.fragments
            .firstOrNull { it is UserConfigMenuFragment }?.isVisible ?: false

    fun replaceFragmentContainer(fragment: Fragment) {
        // Clears every child first, so the container holds only the new page, tagged by its simple
        // class name; state loss is allowed so the commit may happen after state is saved.
        removeAllFragments()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, fragment::class.java.simpleName)
            .commitCatching(allowStateLoss = true)
    }
}
