/*
 * Toggles whether the user follows a channel's program and reports the outcome to a
 * BannerItemUpdater. Each public constructor records its own kind and picks a DependencyProvider
 * kind (0, 11, 17 or 20). Every one of those kinds resolves SessionRepository, fetched lazily on
 * first use.
 */
package app.detail

import app.account.LoginFragment
import app.account.ui.ChangePasswordFragment
import app.account.ui.ForgotPasswordFragment
import app.model.Channel
import app.session.SessionRepository
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ProgramSubscriber private constructor(
  private val kind: Int,
  private val view: Any,
  providerKind: Int
) : KoinComponent {
  constructor(view: BannerItemUpdater) : this(0, view, 0)

  constructor(view: LoginFragment) : this(1, view, 11)

  constructor(view: ChangePasswordFragment) : this(2, view, 17)

  constructor(view: ForgotPasswordFragment) : this(3, view, 20)

  val userRepository: SessionRepository by (lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, providerKind)) as Lazy<SessionRepository>)

  /**
   * Reads the follow state with the given source, then unfollows or follows under the fixed type
   * "program". The updater receives the new state, true after a follow, and any throwable from
   * these calls goes to onError instead of propagating.
   */
  suspend fun subscribeProgram(channel: Channel, source: String) {
    try {
      val isProgramFollowed = userRepository.isFollowing(channel.pid2, source)
      val programID: String = channel.pid2
      if (isProgramFollowed)
        userRepository.unfollow(programID, "program")
      else
        userRepository.follow(programID, "program")
      (view as BannerItemUpdater).onPlayingChanged(!isProgramFollowed)
    } catch (throwable: Throwable) {
      (view as BannerItemUpdater).onError(throwable)
    }
  }

  /**
   * Every kind returns the same global context.
   */
  override fun getKoin(): Koin = when (kind) {
    0 -> GlobalContext.get()
    1 -> GlobalContext.get()
    2 -> GlobalContext.get()
    else -> GlobalContext.get()
  }
}
