/*
 * Shows the fragment's loading container, or sets it GONE so it takes no layout space, reading the
 * binding only when invoked.
 */
package app.account.ui

import android.view.View

class LoadingVisibilityCoroutine2(
    private val fragment: LoginFragment,
    private val visible: Boolean
) {
    private val binding get() = fragment.binding

    suspend operator fun invoke() = with(binding) {
        loadingContainer.visibility = if(visible) View.VISIBLE else View.GONE
    }
}
