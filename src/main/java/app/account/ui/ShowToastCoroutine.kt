/*
 * Shows a short toast with message, or with the error_network_not_found string when message is
 * null.
 */
package app.account.ui

import android.widget.Toast
import androidx.fragment.app.Fragment

fun showToastCoroutine(
    fragment: Fragment,
    message: String?
) {
    val actualMessage = if (message == null) {
        fragment.resources.getString(R.string.error_network_not_found)
    } else message

    Toast.makeText(
        fragment.context,
        actualMessage,
        Toast.LENGTH_SHORT
    ).show()
}
