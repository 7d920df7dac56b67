/*
 * Builds the user settings menu. It inflates the layout, sets each notification switch from a
 * stored boolean, then attaches a toggle listener to every switch and click handlers to the terms,
 * privacy, principles and logout rows. The saved states are applied before any listener is
 * attached, so restoring them does not fire the toggle handlers. Program switches are told apart
 * only by the index given to their shared listener type, while the general switch gets the
 * fragment itself. The page rows and logout share one click listener type, which takes the
 * fragment and an action number.
 */
package com.telsano.sydaro.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.account.ProgramToggleListener
import app.account.UserConfigClickListener
import app.account.GeneralToggleListener
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.databinding.FragmentUserMenuBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import org.koin.android.ext.android.inject
import preferences.AppPreferences

class UserConfigMenuFragment : Fragment() {
    // Read by the row handlers (logout, the pages' events).
    val userManager: Lazy<UserRepository> = inject()
    /**
     * Koin's `inject` resolves lazily, so the tracker is looked up on first `.value`, not when the
     * fragment is created.
     */
    val tracker: Lazy<AnalyticsManager> = inject()

    /**
     * Assigned only in `onCreateView`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: FragmentUserMenuBinding

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the container to the fragment manager.
        binding = FragmentUserMenuBinding.inflate(inflater, container, false)
        val view = binding.root

        // Every key defaults to false when absent, so on first launch all switches show as off.
        val config = AppPreferences.preferences
        val preferences = config.getBoolean("geral_prod", false)
        binding.notificationButton.isChecked = preferences
        val preferences2 = config.getBoolean("urgent_prod", false)
        binding.notificationUrgent.isChecked = preferences2
        val preferences3 = config.getBoolean("jornal_manha_prod", false)
        binding.notificationJornalManha.isChecked = preferences3
        val preferences4 = config.getBoolean("pingos_is_prod", false)
        binding.notificationPingosIs.isChecked = preferences4
        val preferences5 = config.getBoolean("3_em_1_prod", false)
        binding.notification3Em1.isChecked = preferences5
        val preferences6 = config.getBoolean("panico_prod", false)
        binding.notificationPanico.isChecked = preferences6
        val preferences7 = config.getBoolean("morning_show_prod", false)
        binding.notificationMorningShow.isChecked = preferences7
        val preferences8 = config.getBoolean("esporte_em_discussao_prod", false)
        binding.notificationEsporteEmDiscussao.isChecked = preferences8
        val preferences9 = config.getBoolean("parceiros_prod", false)
        binding.notificationParceiros.isChecked = preferences9
        val preferences10 = config.getBoolean("geral_prod", false)
        binding.notificationButton.isChecked = preferences10

        binding.notificationButton.setOnCheckedChangeListener(GeneralToggleListener(this))
        // The indices run 0 to 7 but do not follow the layout order: urgent is 5 and the 3-in-1
        // switch is 0, so changing a switch means keeping its index paired with the same stored
        // key.
        binding.notificationUrgent.setOnCheckedChangeListener(ProgramToggleListener(5))
        binding.notificationJornalManha.setOnCheckedChangeListener(ProgramToggleListener(6))
        binding.notificationPingosIs.setOnCheckedChangeListener(ProgramToggleListener(7))
        binding.notification3Em1.setOnCheckedChangeListener(ProgramToggleListener(0))
        binding.notificationPanico.setOnCheckedChangeListener(ProgramToggleListener(1))
        binding.notificationMorningShow.setOnCheckedChangeListener(ProgramToggleListener(2))
        binding.notificationEsporteEmDiscussao.setOnCheckedChangeListener(ProgramToggleListener(3))
        binding.notificationParceiros.setOnCheckedChangeListener(ProgramToggleListener(4))

        // The number selects the click action: 0 logs out, 2 to 4 open the terms, privacy and
        // editorial principles pages.
        binding.termsContainer.setOnClickListener(UserConfigClickListener(this, 2))
        binding.privacyContainer.setOnClickListener(UserConfigClickListener(this, 3))
        binding.principleContainer.setOnClickListener(UserConfigClickListener(this, 4))

        // The version label is a fixed literal, not read from package info, so it changes only
        // when this string is edited.
        binding.versionText.apply {
            text = "10.46.8"
        }
        // Action 0 of the same listener type that opens the pages performs the logout.
        binding.logoutButton.setOnClickListener(UserConfigClickListener(this, 0))
        return view
    }

}
