/*
 * Acts as the master notification switch of the settings menu. It shows or hides the topic list,
 * sets all eight topic switches to its own state and stores the result under the general key.
 */
package app.account

import android.view.View
import android.widget.CompoundButton
import preferences.AppPreferences
import com.telsano.sydaro.user.UserConfigMenuFragment

class GeneralToggleListener(val fragment: UserConfigMenuFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.binding.notificationTopicsLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        // Android calls a topic switch's own change listener only when that switch's checked state
        // actually changes.
        fragment.binding.notificationUrgent.isChecked = isChecked
        fragment.binding.notificationJornalManha.isChecked = isChecked
        fragment.binding.notificationPingosIs.isChecked = isChecked
        fragment.binding.notification3Em1.isChecked = isChecked
        fragment.binding.notificationPanico.isChecked = isChecked
        fragment.binding.notificationMorningShow.isChecked = isChecked
        fragment.binding.notificationEsporteEmDiscussao.isChecked = isChecked
        fragment.binding.notificationParceiros.isChecked = isChecked
        AppPreferences.setEnabled("geral_prod", isChecked)
    }

}
