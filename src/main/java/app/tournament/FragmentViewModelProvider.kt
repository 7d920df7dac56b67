/*
 * Resolves a TournamentViewModel held in the owner fragment's own ViewModelStore, so it lives as
 * long as that fragment, handing the supplied Koin parameters to its definition.
 */
package app.tournament

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

class FragmentViewModelProvider(
    private val fragment: Fragment,
    val ownerProducer: () -> Any?,
    val parameters: ParametersDefinition
) : () -> TournamentViewModel {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): TournamentViewModel = (ownerProducer() as Fragment)
        .viewModelStore
        .run {
            resolveViewModel(
                TournamentViewModel::class, this,
                extras = fragment.defaultViewModelCreationExtras,
                scope = fragment.getKoinScope(),
                parameters = parameters
            )
        }
}
