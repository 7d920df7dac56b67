/*
 * Returns the share activity's ViewModelStore when kind is 0, and its default creation extras for
 * any other kind.
 */
package app.share

import com.telsano.sydaro.share.ShareActivity

class ViewModelOwnerGetter(private val activity: ShareActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
