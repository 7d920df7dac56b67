/*
 * Shows or hides the signup loading container; using GONE rather than INVISIBLE also frees its
 * layout space.
 */
package app.account.ui

import android.view.View

fun showLoadingCoroutine(
    fragment: SignupFragment,
    show: Boolean
) {
    val loadingContainer = fragment.binding.loadingContainer
    loadingContainer.visibility = if (show) View.VISIBLE else View.GONE
}
