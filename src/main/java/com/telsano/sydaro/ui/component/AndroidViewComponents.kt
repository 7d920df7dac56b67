/*
 * Wraps Android views for use in Compose: a banner ad built with an injected AdManager, a Cast
 * media route button, and a Taboola view. The route button and the Taboola view need the hosting
 * MainActivity and render nothing when the local context is not one. Inside withCastContext, the
 * route button's factory registers a session listener and a cast-state listener and reports the
 * current connection at once. It also stores a remover, which the DisposableEffect calls when the
 * composable leaves composition.
 */
package com.telsano.sydaro.ui.component

import android.view.LayoutInflater
import app.ads.AdManager
import app.ads.BannerAdFactory
import android.view.View
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.databinding.ViewMediaRouteButtonBinding
import com.telsano.sydaro.domain.model.AdUnit
import com.telsano.sydaro.util.withCastContext
import org.koin.compose.koinInject

@Composable
fun AdView(adUnit: AdUnit, modifier: Modifier) {
  // The banner builder of app.ads (MobileAdsImpl's twin, which stays out of the build), with the
  // run's consent holder.
  val adManager: AdManager = koinInject()
  // The factory result is cast to View so AndroidView can host it, and wrapContentHeight lets the
  // banner size itself.
  AndroidView(
    factory = { context -> BannerAdFactory(adManager, adUnit).invoke(context) as View },
    modifier = modifier.wrapContentHeight(),
  )
}

/** this composable has to be within a [MainActivity] */
@Composable
fun MediaRouteButton(
  onSessionChange: (Boolean) -> Unit,
  modifier: Modifier,
) {
  val activity = getMainActivity() ?: return
  // Stays a no-op until the cast context block runs, so disposing before that point removes
  // nothing.
  var removeListener: () -> Unit = {}

  AndroidView(
    factory = {
      val binding = ViewMediaRouteButtonBinding.inflate(LayoutInflater.from(activity))
      val browseMediaRoute = binding.browseMediaRoute

      activity.withCastContext(
        { result ->
          browseMediaRoute.visibility = if (result == true) View.VISIBLE else View.GONE
        },
        { _ ->
          CastButtonFactory.setUpMediaRouteButton(activity, browseMediaRoute)

          // Registering here, inside the cast context block, ties the listener to the same
          // sessionManager the remover later uses.
          val listener = activity.getSessionManagerListener(onSessionChange)
          this.sessionManager.addSessionManagerListener(listener)
          removeListener = { this.sessionManager.removeSessionManagerListener(listener) }

          // Hides the button only while no Cast devices are available; every other state shows it.
          this.addCastStateListener {
            browseMediaRoute.visibility =
              if (it == CastState.NO_DEVICES_AVAILABLE) View.GONE else View.VISIBLE
          }

          // Reports the connection state right away, because the listener fires only on later
          // changes; having no current session counts as false.
          onSessionChange(
            this.sessionManager.currentSession?.isConnected ?: false,
          )

          // The block's last expression is true when at least one device is available.
          this.castState != CastState.NO_DEVICES_AVAILABLE
        },
      )

      binding.root
    },
    modifier = modifier,
  )

  // The constant key makes the effect start once, so cleanup happens only on disposal.
  DisposableEffect(true) {
    onDispose {
      // runCatching keeps a failing unregister from throwing during disposal.
      runCatching { removeListener() }
    }
  }
}

@Composable
fun TaboolaView(modifier: Modifier) {
  val activity = getMainActivity() ?: return

  AndroidView(
    factory = { activity.taboolaImpl.load() },
    modifier = modifier,
  )
}

@Composable
private fun getMainActivity(): MainActivity? = LocalContext.current as? MainActivity

/**
 * Only session start and end reach onSessionChange, as true and false; all other session events
 * are ignored.
 */
private fun MainActivity.getSessionManagerListener(
  onSessionChange: (Boolean) -> Unit,
) = object : SessionManagerListener<Session> {
  override fun onSessionStarted(session: Session, sessionId: String) {
    onSessionChange(true)
  }

  override fun onSessionStarting(session: Session) {}

  override fun onSessionEnded(session: Session, error: Int) {
    // A null castController skips the clear, and runCatching swallows any failure so the false
    // report still happens.
    runCatching { castController?.clearPlayer() }
    onSessionChange(false)
  }

  override fun onSessionStartFailed(session: Session, error: Int) {}

  override fun onSessionResumed(session: Session, wasSuspended: Boolean) {}

  override fun onSessionResumeFailed(session: Session, error: Int) {}

  override fun onSessionSuspended(session: Session, reason: Int) {}

  override fun onSessionResuming(session: Session, sessionId: String) {}

  override fun onSessionEnding(session: Session) {}
}
