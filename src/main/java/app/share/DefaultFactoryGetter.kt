/*
 * Hands out the share activity's default ViewModel factory as a function, reading it again on each
 * invoke.
 */
package app.share

import androidx.lifecycle.ViewModelProvider
import com.telsano.sydaro.share.ShareActivity

class DefaultFactoryGetter(private val activity: ShareActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
