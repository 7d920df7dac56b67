/*
 * Produces a value from a target object, chosen by an integer kind, for use as a lazy initializer;
 * PodcastEpisodeView passes itself with kind 0. Most kinds cast the target to an Android component
 * and fetch a Koin dependency through it, while some return the target itself after the cast.
 */
package app.detail

import app.account.LoginFragment
import app.account.WebViewFragment
import app.account.ui.EmailConfirmFragment
import app.account.ui.ForgotPasswordFragment
import app.account.ui.RegisterFragment
import app.account.ui.SignupFragment
import app.analytics.AnalyticsHelper
import app.channel.ErrorFragment
import app.geo.GeoAvailabilityChecker
import app.screen.TrackedScreen
import app.session.SessionRepository
import com.telsano.sydaro.application.MyApplication
import l5.h_2
import l5.p_2
import org.koin.android.ext.android.get

class ServiceProvider(private val target: Any, private val kind: Int) : Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
    // Goes through the view's own getKoin, which returns the global Koin context.
    0 -> (target as PodcastEpisodeView).getKoin().get<SessionRepository>()
    1 -> (target as MyApplication).get<GeoAvailabilityChecker>()
    2 -> (target as ErrorFragment).get<AnalyticsHelper>()
    3 -> {
      val holder = target as Q3.d_2
      S0.e_2.k("Scope for type parameter " + (holder.b as G5.f).b(), (holder.c as h_2).getUpperBounds())
    }
    4 -> {
      val component = target as p_2
      HashSet<Any?>().apply {
        // For each element of the set from e.i, adds the results of both b and c into one HashSet,
        // so values repeated across them appear once.
        for (type in component.e.i.invoke() as Set<G5.f>) {
          addAll(component.b.invoke(type) as Collection<Any?>)
          addAll(component.c.invoke(type) as Collection<Any?>)
        }
      }
    }
    // Kinds 5, 9 and 12 and the else branch return the target only after casting, so a target of
    // the wrong type throws ClassCastException here rather than later.
    5 -> target as List<*>
    6 -> (target as LoginFragment).get<SessionRepository>()
    7 -> (target as WebViewFragment).get<AnalyticsHelper>()
    8 -> (target as TrackedScreen).get<AnalyticsHelper>()
    9 -> target as app.account.ui.LoginFragment
    10 -> (target as ForgotPasswordFragment).get<AnalyticsHelper>()
    11 -> (target as EmailConfirmFragment).get<AnalyticsHelper>()
    12 -> target as RegisterFragment
    else -> target as SignupFragment
  }
}
