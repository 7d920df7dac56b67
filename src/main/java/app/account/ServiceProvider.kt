/*
 * Supplies a dependency from the fragment's Koin container on each call, chosen by index: 0 gives
 * the analytics helper, 1 the banner button content, and any other value the session repository.
 */
package app.account

import app.analytics.AnalyticsHelper
import app.channel.BannerButtonContentLambda
import app.session.SessionRepository
import com.telsano.sydaro.user.UserConfigMenuFragment
import org.koin.android.ext.android.getKoin

class ServiceProvider(val fragment: UserConfigMenuFragment, val index: Int) : Function0<Any?> {
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.getKoin().get(AnalyticsHelper::class, null, null)
            1 -> fragment.getKoin().get(BannerButtonContentLambda::class, null, null)
            else -> fragment.getKoin().get(SessionRepository::class, null, null)
        }
    }
}
