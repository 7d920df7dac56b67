package analyticsholder

import com.google.firebase.analytics.FirebaseAnalytics

/** Holds the shared FirebaseAnalytics instance, created once under [lock]. */
object AnalyticsInstance {
    @Volatile
    var analytics: FirebaseAnalytics? = null
    val lock = Any()
}
