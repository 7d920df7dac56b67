/*
 * Supplies the lazy initializers for RadioFragment's services and resolves each one from Koin
 * through the fragment. Kind 0 gives AnalyticsHelper, kind 1 gives SearchRepository, and any other
 * kind gives AppTheme.
 */
package app.radio

import app.analytics.AnalyticsHelper
import app.session.SearchRepository
import app.player3.AppTheme
import org.koin.android.ext.android.get

class RadioServiceProvider(

    private val target: RadioFragment,

    private val kind: Int,
    ) : Function0<Any?> {

    override fun invoke(): Any? {

        return when (kind) {

            0 -> {
                target.get<AnalyticsHelper>()
            }

            1 -> {
                target.get<SearchRepository>()
            }

            else -> {
                target.get<AppTheme>()
            }
        }
    }
}
