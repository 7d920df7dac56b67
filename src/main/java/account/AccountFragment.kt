package account

import android.view.View
import androidx.fragment.app.Fragment
import dialog.DialogHandle

/**
 * The fragment app.lambda.SwitchLambda kind 20 shows the contact-sent dialog for. The body is
 * ContactFragment's result observer (true shows the dialog; close and confirm both dismiss it and
 * go back); it only uses Fragment members, so the name stands for any Fragment.
 */
typealias AccountFragment = Fragment

/**
 * Click on the dialog's close button (kind 0) or confirm button (kind 1): both dismiss the dialog
 * and then leave the screen.
 */
class AccountDialogClickListener(
    val dialogHandle: DialogHandle,
    val fragment: Fragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialogHandle.dismiss()
        fragment.activity?.onBackPressed()
    }
}
