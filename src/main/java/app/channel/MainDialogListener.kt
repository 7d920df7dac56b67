/*
 * Handles a dialog button according to mode: mode 0 removes every fragment from the activity, and
 * any other mode asks for coarse location permission.
 */
package app.channel

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import app.ui2.commitCatching
import com.telsano.sydaro.base.MainActivity

class MainDialogListener(
    private val activity: MainActivity,
    private val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                // Removes every fragment currently attached to the activity
                val fragmentManager = this.activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                for (fragment in fragmentManager.fragments) {
                    transaction.remove(fragment)
                }
                commitCatching(transaction, false)
            }
            else -> {
                // Request code 400 identifies this request in the activity's permission callback.
                // The preference is stored right away, before the user answers.
                ActivityCompat.requestPermissions(this.activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 400)
                this.activity.sessionManager.getPreferences().edit().putBoolean("FINE_LOCAITON", true).apply()
            }
        }
    }
}
