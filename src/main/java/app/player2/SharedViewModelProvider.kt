/*
 * Gets the ChannelViewModel from the hosting activity's view model store, so fragments on that
 * activity receive the same instance. Dependencies are resolved from the fragment's Koin scope.
 */
package app.player2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.channel.ChannelViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

// Resolves the view model shared with the hosting activity.
class SharedViewModelProvider(
    private val fragment: Fragment,
    private val ownerProducer: () -> FragmentActivity,
) : () -> ChannelViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ChannelViewModel {
        // The owner is produced at call time, so the fragment must be attached to an activity when
        // this runs.
        val activity = ownerProducer()
        val viewModelStore = activity.viewModelStore
        val extras = activity.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ChannelViewModel::class,
            viewModelStore,
            extras = extras,
            scope = scope,
        )
    }
}
