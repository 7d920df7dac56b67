/*
 * Maps a topic switch's position to its notification preference key and stores the switch's new
 * state under that key.
 */
package app.account

import android.widget.CompoundButton
import preferences.AppPreferences

class ProgramToggleListener(val index: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> AppPreferences.setEnabled("3_em_1_prod", isChecked)
            1 -> AppPreferences.setEnabled("panico_prod", isChecked)
            2 -> AppPreferences.setEnabled("morning_show_prod", isChecked)
            3 -> AppPreferences.setEnabled("esporte_em_discussao_prod", isChecked)
            4 -> AppPreferences.setEnabled("parceiros_prod", isChecked)
            5 -> AppPreferences.setEnabled("urgent_prod", isChecked)
            6 -> AppPreferences.setEnabled("jornal_manha_prod", isChecked)
            else -> AppPreferences.setEnabled("pingos_is_prod", isChecked)
        }
    }

}
