/*
 * Hosts the Compose UI and ties app-wide services to the activity lifecycle: Google sign-in, the
 * expired-token broadcast, deep links in launch intent extras, location permission results, back
 * and leave handling, and cast session events. Most collaborators are lazy properties built by
 * MainActivityProvider with an integer argument, so each one is created on first access. onCreate
 * must run first, because it fills the lateinit sign-in and cast fields and registers the result
 * launcher and receiver that later methods and onDestroy rely on. Sign-in changes, cast events and
 * UI state all go through the cast view model.
 */
package com.telsano.sydaro.base

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.telsano.sydaro.application.MyFirebaseMessagingService
import com.telsano.sydaro.application.OnClearFromRecentService
import com.telsano.sydaro.pushnotification.NotificationManager
import analytics.AnalyticsUtils
import app.cast2.CastController
import app.cast2.ResetSessionJob
import defaults.DefaultCallback
import main.ActivityCallback
import main.ActivityTask
import app.channel.ChannelViewModel
import main.EventCollector
import main.LocationTask
import main.MainActivityProvider
import main.MainContent
import main.NavigationHolder
import app.channel.Navigator2
import observer.ActivityObservers
import observer.FlowObserver
import preferences.AppPreferences
import receiver.ActivityReceiver
import results.ResultCallback
import session.AppTheme
import setup.SetupCallback
import state.PendingState
import tasks.BackgroundTasks
import tracking.EventTracker
import util.AppUtils
import kotlin.LazyThreadSafetyMode
import com.telsano.sydaro.domain.model.player.PlaybackControl
import org.koin.android.ext.android.get

class MainActivity : FragmentActivity(), SessionManagerListener<Session> {

    /**
     * These three fields are set in onCreate, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient
    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    lateinit var mGoogleSignInResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the callback from the latest launchGoogleSignIn call, and a newer call replaces it
     * before an earlier result can arrive. It defaults to a no-op.
     */
    var pendingSignInResult: suspend (String, String?) -> Unit = { _, _ -> }

    var pendingFlag: Boolean? = null
    var pendingState: PendingState? = null

    /**
     * SYNCHRONIZED lazy, so it is created once even if several threads read it first at the same
     * time.
     */
    val navigateController: NavigationHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityProvider(this, 1))

    lateinit var castController: CastController

    /**
     * NONE lazy skips locking, so its first read is expected on one thread. onCreate reads it
     * early, when launching ActivityTask.
     */
    val castViewModel: ChannelViewModel by lazy(LazyThreadSafetyMode.NONE, MainActivityProvider(this, 5))

    /** The same main view model under the names the screens use. */
    val viewModel: ChannelViewModel get() = castViewModel
    /**
     * ViewModelProvider scopes this to the activity, so the same instance survives recreation on a
     * configuration change.
     */
    val mainViewModel: viewmodel.MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        androidx.lifecycle.ViewModelProvider(this)[viewmodel.MainViewModel::class.java]
    }

    val taboolaImpl: taboola.TaboolaImpl by lazy(LazyThreadSafetyMode.NONE) { taboola.TaboolaImpl(this) }

    /** The main navigation under the name the screens use. */
    val navigation: Navigator2 get() = navigationCallbacks

    val navigationCallbacks: Navigator2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityProvider(this, 3))

    val sessionObserver: AppTheme by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityProvider(this, 4))

    /**
     * The sign-in options, client and result launcher are set up even before super.onCreate. The
     * launcher must be registered before the activity reaches STARTED, and registering it here
     * meets that rule.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Configura o Google Sign-In
        mGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)

        // Registra o launcher para a atividade de resultado de login
        mGoogleSignInResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 10))

        super.onCreate(savedInstanceState)

        AnalyticsUtils.track("MainActivity")
        EventTracker.update()

        AppUtils.launchWith(castViewModel, ActivityTask(this, null, 1))

        // Valores padrão para as preferências ainda não definidas: the push topics not yet chosen
        // are subscribed and saved on (a choice the user has made is kept).
        NotificationManager.initNotifications()

        // Clears the app's notifications when the task is removed from recents.
        startService(Intent(this, OnClearFromRecentService::class.java))

        val filter = IntentFilter("EXPIRED_TOKEN")
        // UserRepository sends "EXPIRED_TOKEN" through LocalBroadcastManager, so the receiver is
        // registered there. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(expiredTokenReceiver, filter)

        // The session-ending callbacks below read this lateinit field, so it must be set before
        // they fire.
        castController = CastController(this)
        ActivityObservers.observe(this, SetupCallback(this, 4))

        val callback = MyFirebaseMessagingService.notificationId
        // Only an intent with extras is checked. runCatching swallows any failure in building or
        // starting the deep link, and on failure the extra stays. Otherwise the extra is removed
        // even when no intent was built, so later reads of this intent no longer find it.
        intent?.extras?.let { callbackData ->
            runCatching {
                val deeplinkIntent = AppUtils.deeplinkIntent(callbackData.getString("deeplink"))
                if (deeplinkIntent != null) startActivity(deeplinkIntent)
                intent.removeExtra("deeplink")
            }
        }

        setContent {
            MainContent(this@MainActivity)
        }

        AnalyticsUtils.track("MainActivity")
        sessionObserver.attach(this)
        EventTracker.update()

        FlowObserver(this, castViewModel.uiBaseAppState, EventCollector(this, null))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first permission and the first result are checked, and empty arrays give null,
        // so no task starts. For example, [COARSE_LOCATION, FINE_LOCATION] with [GRANTED, DENIED]
        // starts the location task, while [FINE_LOCATION, COARSE_LOCATION] does not. requestCode
        // is not consulted.
        val hasPermission = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        if (hasPermission && permissions.firstOrNull() == Manifest.permission.ACCESS_COARSE_LOCATION) {
            // A fresh lazy is made for each grant, so the dependency is created only if
            // LocationTask reads it.
            val locationDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityProvider<Any?>(this, 0))
            BackgroundTasks.launch(null, LocationTask(locationDependency, this, null), 3)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Built during construction, before onCreate registers it. onDestroy must unregister this same
     * instance.
     */
    val expiredTokenReceiver = ActivityReceiver(this, 4)

    val analyticsTracker: Any? by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainActivityProvider(this, 2))

    override fun onDestroy() {
        // Reading the property forces lazy creation of navigationCallbacks if that has not
        // happened yet. The value itself is discarded.
        navigationCallbacks.javaClass
        LocalBroadcastManager.getInstance(this).unregisterReceiver(expiredTokenReceiver)

        AnalyticsUtils.track("MainActivity")
        EventTracker.update()
        super.onDestroy()
    }

    override fun onStop() {
        // The listener points at this activity only between onStart and onStop. While the activity
        // is stopped, a DefaultCallback stands in.
        sessionObserver.setListener(DefaultCallback(2))
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        sessionObserver.setListener(ActivityCallback(this, 0))
    }

    override fun onBackPressed() {
        // The back-stack size is taken before and after the default back handling. If it is
        // unchanged, e.g. 3 before and 3 after, nothing was popped, so the press counts as leaving
        // and handleLeave runs. A drop from 3 to 2 was ordinary navigation.
        val backStackEntryCount = navigateController.navigate.navController.currentBackStack.value.size
        super.onBackPressed()
        if (backStackEntryCount == navigateController.navigate.navController.currentBackStack.value.size) {
            AnalyticsUtils.track("MainActivity")
            EventTracker.update()
            sessionObserver.handleLeave(this, ActivityCallback(this, 1))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything the framework saved, so a recreated activity
        // restores no fragment or view state.
        outState.clear()
    }

    /**
     * Called when the user sends the activity to the background, for example with Home. It gets
     * the same leave handling as a back press that popped nothing, with a different
     * ActivityCallback argument.
     */
    override fun onUserLeaveHint() {
        AnalyticsUtils.track("MainActivity")
        EventTracker.update()
        sessionObserver.handleLeave(this, ActivityCallback(this, 2))
        super.onUserLeaveHint()
    }

    /**
     * Only reached for changes the activity declares it handles. Other changes recreate the
     * activity and run onCreate instead.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AnalyticsUtils.track("MainActivity")
        EventTracker.update()
    }

    fun launchGoogleSignIn(callback: suspend (String, String?) -> Unit) {
        // Stored before launching so that the result callback registered in onCreate can find it.
        pendingSignInResult = callback
        val launcher = mGoogleSignInResultLauncher
        val signInIntent = mGoogleSignInClient.signInIntent
        launcher.launch(signInIntent)
    }

    /**
     * A login or logout (isLogged) changes the session, so the app is prepared again for it as at
     * start: subscriptions and the live channel follow the new session. The profile-update check
     * is left out; the login and register screens route to it themselves.
     */
    fun onUserLoggedChange(isLogged: Boolean) {
        AppUtils.launchWith(castViewModel) { castViewModel.prepareApp(verifyShouldUpdateUserProfile = false) }
    }

    fun googleSignOut() {
        mGoogleSignInClient.signOut()
    }

    /** Detaches the shared player from its view (used on logout) and hides the audio bars. */
    fun detachPlayer() {
        // The PlaybackControl is looked up from Koin on each call.
        get<PlaybackControl<*>>().player.detachPlayer()
        viewModel.updateAudioPlayerInvisible()
    }

    /**
     * Resume, start-failure, starting and suspend events change nothing here.
     */
    override fun onSessionResumeFailed(p0: Session, p1: Int) {}
    override fun onSessionResumed(p0: Session, p1: Boolean) {}
    override fun onSessionResuming(p0: Session, p1: String) {}
    override fun onSessionStartFailed(p0: Session, p1: Int) {}
    override fun onSessionStarting(p0: Session) {}

    override fun onSessionEnded(p0: Session, p1: Int) {
        val controller = castController
        // launchWhenResumed holds the reset job until the activity is resumed, and cancels it if
        // the lifecycle is destroyed first.
        controller.activity.lifecycleScope.launchWhenResumed(ResetSessionJob(controller, null))
        castViewModel.updateIsCastConnected(false)
    }

    /**
     * The Cast framework reports ending before ended, so one session end launches ResetSessionJob
     * twice. Only onSessionEnded clears the connected flag.
     */
    override fun onSessionEnding(p0: Session) {
        val controller = castController
        controller.activity.lifecycleScope.launchWhenResumed(ResetSessionJob(controller, null))
    }

    override fun onSessionStarted(p0: Session, p1: String) {
        castViewModel.updateIsCastConnected(true)
    }

    override fun onSessionSuspended(p0: Session, p1: Int) {}
}
