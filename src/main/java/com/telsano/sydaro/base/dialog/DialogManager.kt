package com.telsano.sydaro.base.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * Utility class for managing the dialogs shown on screen.
 */
interface DialogManager {
    /**
     * This field indicates whether a dialog is currently visible on screen.
     * Inheritors of this interface have the responsibility to manage the
     * value consistency of this variable.
     */
    fun hasDialogVisible(): Boolean

    /**
     * Sets the value of the [hasDialogVisible] field, that indicates if has any
     * dialog visible in screen or not.
     * @param isVisible a [Boolean] indicating the value to be used to set the field.
     */
    fun setDialogVisible(isVisible: Boolean)

    /**
     * Displays a confirmation alert dialog.
     * @param context is the [Context] to be used to launch the dialog
     * @param text is the description message to be used inside the alert text section.
     * @param buttonText is the text on the alert confirm button.
     * @param activity is the [FragmentActivity] that will apply 'Back' click when feedback success.
     * @param isSuccess is a [Boolean] that will toggle the 'Back' click when dismiss the dialog, validating feedback.
     * @param callback is a function to be called when dialog is dismissed
     */
    fun launchConfirmationAlertDialog(
        context: Context?,
        text: String,
        buttonText: String = "Continuar",
        activity: FragmentActivity,
        isSuccess: Boolean,
        callback: (() -> Unit)? = null
    )

    /**
     * Displays a confirmation alert dialog.
     * @param context is the [Context] to be used to launch the dialog
     * @param text is the description message Id to be used inside the alert text section.
     * @param buttonText is the text on the alert confirm button.
     * @param activity is the [FragmentActivity] that will apply 'Back' click when feedback success.
     * @param isSuccess is a [Boolean] that will toggle the 'Back' click when dismiss the dialog, validating feedback.
     * @param callback is a function to be called when dialog is dismissed
     */
    fun launchConfirmationAlertDialog(
        context: Context?,
        text: Int,
        buttonText: String = "Continuar",
        activity: FragmentActivity,
        isSuccess: Boolean,
        callback: (() -> Unit)? = null
    )
}
