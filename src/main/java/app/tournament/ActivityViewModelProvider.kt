/*
 * Supplies a ChannelViewModel stored in the hosting activity's ViewModelStore, so it outlives the
 * fragment and is shared with other users of that store, while Koin resolves it in the fragment's
 * scope.
 */
package app.tournament

import app.channel.ChannelViewModel
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class ActivityViewModelProvider(val fragment: Fragment, val ownerProducer: () -> Any?) : () -> ChannelViewModel {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): ChannelViewModel = (ownerProducer() as Fragment)
            .requireActivity()
            .run {
                resolveViewModel(
                    ChannelViewModel::class, viewModelStore,
                    extras = defaultViewModelCreationExtras,
                    scope = fragment.getKoinScope(),
                    parameters = null
                )
        }
}
