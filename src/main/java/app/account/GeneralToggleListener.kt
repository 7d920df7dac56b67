package app.account

import android.view.View
import android.widget.CompoundButton
import app.preferences.AppPreferences
import com.telsano.sydaro.user.UserConfigMenuFragment

/**
 * Master switch: sets every settings switch to match and shows the parental section only when on.
 */
class GeneralToggleListener(val fragment: UserConfigMenuFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.binding.parentalContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
        // Setting each switch fires its own listener, if one is set, so eight preference writes
        // may follow this one.
        fragment.binding.highQualitySwitch.isChecked = isChecked
        fragment.binding.autoplaySwitch.isChecked = isChecked
        fragment.binding.parentalSwitch.isChecked = isChecked
        fragment.binding.notificationsSwitch.isChecked = isChecked
        fragment.binding.downloadSwitch.isChecked = isChecked
        fragment.binding.subtitlesSwitch.isChecked = isChecked
        fragment.binding.pushSwitch.isChecked = isChecked
        fragment.binding.offlineSwitch.isChecked = isChecked
        AppPreferences.setEnabled("geral_prod", isChecked)
    }

}
