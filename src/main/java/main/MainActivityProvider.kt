package main

import analyticsholder.AnalyticsInstance
import com.google.firebase.analytics.FirebaseAnalytics
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.repository.UserLocationRepository
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import session.AppTheme

/**
 * MainActivity's lazy initializers, by [kind]: 0 the user-location repository (LocationTask),
 * 1 the navigation holder, 2 the analytics tracker, 3 the main navigation, 4 the player session,
 * 5 the main view model.
 */
class MainActivityProvider<T>(private val activity: MainActivity, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.get<UserLocationRepository>()
        1 -> NavigationHolder()
        2 -> AnalyticsInstance.analytics ?: synchronized(AnalyticsInstance.lock) {
            AnalyticsInstance.analytics ?: FirebaseAnalytics.getInstance(activity.applicationContext)
                .also { AnalyticsInstance.analytics = it }
        }
        3 -> activity.get<MainNavigation>()
        4 -> AppTheme(org.koin.java.KoinJavaComponent.getOrNull(PlaybackControl::class.java))
        5 -> activity.getViewModel<MainViewModel>()
        else -> throw IllegalArgumentException("kind $kind")
    } as T
}
