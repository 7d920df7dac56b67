/*
 * Shows a pushed message in a custom alert dialog built from the dialog_notification layout, and
 * finishes the hosting activity when the dialog is cancelled. When redirect is true, the dismiss
 * button opens the app's store listing and then finishes the activity. Otherwise the button is
 * hidden and the title is replaced with a fixed app name.
 */
package com.telsano.sydaro.pushnotification

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.R
import com.telsano.sydaro.base.dialog.CustomAlertDialog

class NotificationDialog(private val redirect: Boolean,
                         val message: String) :
    DialogFragment() {

    /**
     * Cancelling the dialog also finishes the host activity when one is still attached.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        activity?.finish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the elvis branch throws IllegalStateException, so this must
        // run while the fragment is attached.
        return activity?.let {
            val builder = CustomAlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater
            val layout = inflater.inflate(R.layout.dialog_notification, null) // pass null as root for dialogs

            layout.findViewById<TextView>(R.id.notification_subtitle).text = message

            // With redirect set, the title keeps whatever text the layout defines.
            if (!redirect) {
                layout.findViewById<TextView>(R.id.notification_title).text = "Sydaro"
            }
            val dismissButton = layout.findViewById<MaterialButton>(R.id.notification_dismiss_button)

            if (redirect) {
                dismissButton.setOnClickListener { _ ->
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telsano.sydaro")))
                    } catch (ex: ActivityNotFoundException) {
                        // Falls back to the web listing when no installed app handles the market:
                        // link.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telsano.sydaro")))
                    }
                    // Here it is the activity from the outer let, because the click lambda names
                    // its own parameter _.
                    it.finish()
                }
            } else {
                dismissButton.visibility = View.GONE
            }

            builder.setView(layout)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
