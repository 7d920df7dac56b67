/*
 * Shows loadingContainer when loading is true; otherwise it is GONE and takes no layout space.
 */
package app.account.ui

import android.view.View

suspend fun loadingVisibility(fragment: RegisterFragment, loading: Boolean) {
    fragment.binding.loadingContainer.visibility = if (loading) View.VISIBLE else View.GONE
}
