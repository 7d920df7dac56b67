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
import app.binding2.SettingsBinding
import app.ui.items.ViewClickListener
import storage.AppPreferences

/**
 * Settings screen whose switches mirror stored boolean preferences. Each switch's value is set
 * from storage before any listener is attached.
 */
class UserConfigMenuFragment : Fragment() {
    // Helpers are created on first use and bound to this fragment
    private val permissionsHelper: PermissionsHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PermissionsHelper(this)
    }

    private val permissionController: PermissionController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PermissionController(this)
    }

    private val tvManager: TvManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TvManager(this)
    }

    lateinit var binding: SettingsBinding

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        val view = binding.root

        // All switches are filled in before any listener is attached, so restoring stored state
        // never fires a toggle handler. A key that was never written reads as false, so its switch
        // shows off.
        val config = AppPreferences.preferences
        val preferences = config.getBoolean("geral_prod", false)
        binding.emailSwitch.isChecked = preferences
        val preferences2 = config.getBoolean("urgent_prod", false)
        binding.highQualitySwitch.isChecked = preferences2
        val preferences3 = config.getBoolean("jornal_manha_prod", false)
        binding.autoplaySwitch.isChecked = preferences3
        val preferences4 = config.getBoolean("pingos_is_prod", false)
        binding.parentalSwitch.isChecked = preferences4
        val preferences5 = config.getBoolean("3_em_1_prod", false)
        binding.notificationsSwitch.isChecked = preferences5
        val preferences6 = config.getBoolean("panico_prod", false)
        binding.downloadSwitch.isChecked = preferences6
        val preferences7 = config.getBoolean("morning_show_prod", false)
        binding.subtitlesSwitch.isChecked = preferences7
        val preferences8 = config.getBoolean("esporte_em_discussao_prod", false)
        binding.pushSwitch.isChecked = preferences8
        val preferences9 = config.getBoolean("parceiros_prod", false)
        binding.offlineSwitch.isChecked = preferences9
        val preferences10 = config.getBoolean("geral_prod", false)
        binding.emailSwitch.isChecked = preferences10

        // The general switch gets the fragment instead of a numeric index.
        binding.emailSwitch.setOnCheckedChangeListener(GeneralToggleListener(this))
        // The indices do not follow layout order: highQuality is 5, autoplay 6 and parental 7,
        // then notifications through offline take 0 to 4. Renumbering changes what each switch
        // toggles.
        binding.highQualitySwitch.setOnCheckedChangeListener(ProgramToggleListener(5))
        binding.autoplaySwitch.setOnCheckedChangeListener(ProgramToggleListener(6))
        binding.parentalSwitch.setOnCheckedChangeListener(ProgramToggleListener(7))
        binding.notificationsSwitch.setOnCheckedChangeListener(ProgramToggleListener(0))
        binding.downloadSwitch.setOnCheckedChangeListener(ProgramToggleListener(1))
        binding.subtitlesSwitch.setOnCheckedChangeListener(ProgramToggleListener(2))
        binding.pushSwitch.setOnCheckedChangeListener(ProgramToggleListener(3))
        binding.offlineSwitch.setOnCheckedChangeListener(ProgramToggleListener(4))

        // The number selects the click action. 0 to 4 are all used here, with titleText taking 0.
        binding.backButton.setOnClickListener(UserConfigClickListener(this, 1))
        binding.deviceContainer.setOnClickListener(UserConfigClickListener(this, 2))
        binding.languageContainer.setOnClickListener(UserConfigClickListener(this, 3))
        binding.qualityContainer.setOnClickListener(UserConfigClickListener(this, 4))

        binding.deviceLabel.apply {
            // The text is a fixed literal, which is why SetTextI18n is suppressed on this method.
            text = "10.46.8"
            // Inside apply, this is deviceLabel, so the listener receives both the fragment and
            // the label.
            setOnClickListener(ViewClickListener(this@UserConfigMenuFragment, this, 7))
        }
        binding.titleText.setOnClickListener(UserConfigClickListener(this, 0))
        return view
    }

}
