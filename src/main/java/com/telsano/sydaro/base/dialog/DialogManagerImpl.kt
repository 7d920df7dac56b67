/*
 * Shows a confirmation alert dialog from an inflated layout. The two public overloads differ only
 * in how they fill the description, from a string or a string resource id, and both hand that step
 * as a lambda to one private builder. The builder sets a success or error icon, wires the close
 * and confirm buttons, and runs the callback from the dismiss listener. The visibility flag is
 * only stored and returned here; opening or closing a dialog does not change it.
 */
package com.telsano.sydaro.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.R

/**
 * Implementation for custom dialogs
 * @property hasDialogVisible indicates whether a dialog is currently visible on screen
 */
class DialogManagerImpl : DialogManager {
    /**
     * Changed only through setDialogVisible, so callers must keep it in step with the dialogs they
     * show.
     */
    private var hasDialogVisible = false
    override fun hasDialogVisible(): Boolean = hasDialogVisible

    override fun setDialogVisible(isVisible: Boolean) {
        hasDialogVisible = isVisible
    }

    override fun launchConfirmationAlertDialog(
        context: Context?,
        text: String,
        buttonText: String,
        activity: FragmentActivity,
        isSuccess: Boolean,
        callback: (() -> Unit)?
    ) {
        launchConfirmationAlertDialog(context, buttonText, activity, isSuccess, callback) { view ->
            view.findViewById<TextView>(R.id.alert_description_textview)?.text = text
        }
    }

    override fun launchConfirmationAlertDialog(
        context: Context?,
        text: Int,
        buttonText: String,
        activity: FragmentActivity,
        isSuccess: Boolean,
        callback: (() -> Unit)?
    ) {
        launchConfirmationAlertDialog(context, buttonText, activity, isSuccess, callback) { view ->
            view.findViewById<TextView>(R.id.alert_description_textview)?.setText(text)
        }
    }

    private fun launchConfirmationAlertDialog(
        context: Context?,
        buttonText: String,
        activity: FragmentActivity,
        isSuccess: Boolean,
        callback: (() -> Unit)?,
        onView: (View) -> Unit
    ) {
        val localInflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent because the dialog supplies its own window.
        val localView = localInflater.inflate(R.layout.dialog_change_password_success, null)
        // isSuccess picks the check icon, otherwise the error icon.
        localView.findViewById<ImageView>(R.id.alert_condition_imageview)!!.setImageResource(
            if (isSuccess) R.drawable.ic_check else R.drawable.ic_error
        )
        // The callback runs from the dismiss listener, so both buttons reach it through their
        // dismiss calls.
        val alertDialog = CustomAlertDialog.Builder(context)
            .setView(localView).setOnDismissListener {
                callback?.invoke()
            }.create()
        // Fills the description before show; the lookups in the overload lambdas are null-safe, so
        // a missing text view leaves it blank.
        onView(localView)
        // The close and confirm buttons behave alike: dismiss, then go back only on success, so an
        // error leaves the user on the current screen.
        localView.findViewById<ImageButton>(R.id.alert_close_image_button)!!.setOnClickListener {
            alertDialog.dismiss()
            if (isSuccess) {
                activity.onBackPressed()
            }
        }
        val confirmButton = localView.findViewById<MaterialButton>(R.id.alert_button)!!
        confirmButton.text = buttonText
        confirmButton.setOnClickListener {
            alertDialog.dismiss()
            if (isSuccess) {
                activity.onBackPressed()
            }
        }
        // Shown last, after every view and listener is set.
        alertDialog.show()
    }
}
