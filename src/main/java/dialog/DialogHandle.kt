package dialog

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.telsano.sydaro.base.dialog.CustomAlertDialog

/**
 * The decompiled callers build the dialog wrapper with its constructor directly
 * (dialog, context, dismiss listener): that is [CustomAlertDialog], whose Builder.create was
 * inlined there.
 */
typealias DialogHandle = CustomAlertDialog

/**
 * Dismiss listener of a fragment's result dialog. Kind 2 (the only one called, by
 * app.lambda.SwitchLambda kind 20, the contact-result dialog) leaves the screen once the dialog
 * is gone, as ContactFragment's dialog does.
 */
class DismissListener(val fragment: Fragment, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.activity?.onBackPressed()
    }
}
