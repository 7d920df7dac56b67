/*
 * Resolves one dependency per call from the global Koin context, picking the type by an integer
 * kind fixed at construction. As a Function0 it can serve as a lazy initializer, as
 * ProgramSubscriber does with kinds 0, 11, 17 and 20, so the lookup runs once, on first access.
 */
package app.detail

import app.analytics.AnalyticsHelper
import app.channel.Navigator2
import app.content.data.ContentRepository
import app.login.LoginResult
import app.session.SearchRepository
import app.session.SessionRepository
import app.theme.AppTheme
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

// The owner is not consulted; every instance comes from the global Koin context.
class DependencyProvider(owner: KoinComponent, private val kind: Int) : Function0<Any?> {
  /**
   * Several kinds map to the same type, for instance 0, 1, 7 and 9 all give SessionRepository. Any
   * kind outside 0 to 23, negatives included, falls to the else branch and yields LoginResult. The
   * result is untyped, so callers must cast it.
   */
  override fun invoke(): Any? = when (kind) {
    0 -> GlobalContext.get().get<SessionRepository>()
    1 -> GlobalContext.get().get<SessionRepository>()
    2 -> GlobalContext.get().get<ContentRepository>()
    3 -> GlobalContext.get().get<SearchRepository>()
    4 -> GlobalContext.get().get<SearchRepository>()
    5 -> GlobalContext.get().get<Navigator2>()
    6 -> GlobalContext.get().get<AppTheme>()
    7 -> GlobalContext.get().get<SessionRepository>()
    8 -> GlobalContext.get().get<SearchRepository>()
    9 -> GlobalContext.get().get<SessionRepository>()
    10 -> GlobalContext.get().get<SessionRepository>()
    11 -> GlobalContext.get().get<SessionRepository>()
    12 -> GlobalContext.get().get<SessionRepository>()
    13 -> GlobalContext.get().get<SearchRepository>()
    14 -> GlobalContext.get().get<SessionRepository>()
    15 -> GlobalContext.get().get<AnalyticsHelper>()
    16 -> GlobalContext.get().get<LoginResult>()
    17 -> GlobalContext.get().get<SessionRepository>()
    18 -> GlobalContext.get().get<AnalyticsHelper>()
    19 -> GlobalContext.get().get<SessionRepository>()
    20 -> GlobalContext.get().get<SessionRepository>()
    21 -> GlobalContext.get().get<AnalyticsHelper>()
    22 -> GlobalContext.get().get<LoginResult>()
    23 -> GlobalContext.get().get<AnalyticsHelper>()
    else -> GlobalContext.get().get<LoginResult>()
  }
}
