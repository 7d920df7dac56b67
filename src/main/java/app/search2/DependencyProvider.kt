/*
 * Supplies one dependency per call for SearchFragment, picked by the kind given at construction.
 */
package app.search2

import app.channel.Navigator2
import app.theme.AppTheme
import org.koin.android.ext.android.getKoin

// kind 0 supplies the owning activity, 1 and 2 resolve dependencies from Koin
class DependencyProvider(private val owner: SearchFragment, private val kind: Int) : Function0<Any?> {
    /**
     * Every kind other than 0 and 1 resolves AppTheme, not just 2. Kind 0 throws if the fragment
     * is not attached to an activity.
     */
    override fun invoke() =
        when (kind) {
            0 -> owner.requireActivity()
            1 -> owner.getKoin().let { scope ->
                scope.get<Navigator2>(Navigator2::class, null, null)
            }
            else -> owner.getKoin().let { scope ->
                scope.get<AppTheme>(AppTheme::class, null, null)
            }
        }

}
