/*
 * Process-wide Application that also observes ProcessLifecycleOwner. onCreate sets a pt-BR default
 * locale and registers a ContextInitializer once. It then sets up the TailDMP, Taboola, Firebase,
 * Google Analytics, consent and comScore SDKs, creates the "DEFAULT" notification channel,
 * requests the FCM token and resets a preference flag. When the process comes to the foreground,
 * onStart tries to start and bind the playback service and launches a location update, and
 * onDestroy stops and unbinds it. The companion exposes the instance assigned at construction, its
 * application context and a keyboard-hiding helper.
 */
package com.telsano.sydaro.application

import app.analytics.AnalyticsManager
import analyticsholder.AnalyticsInstance
import appcore.CoreApp
import consent.ConsentHelper
import coroutines.CoroutineLauncher
import errors.ErrorReporter
import initialization.ContextInitializer
import initialization.StartupInitializer
import app.lambda.SwitchLambda
import listeners.TaskCompletionLambda
import log.LogTree
import logging.AppLog
import media.PlaybackService
import media.setActive
import playback.PlaybackServiceConnection
import app.location.LocationUpdater
import provider.LazyInitializer
import registry.InitializerRegistry
import startup.AppStartup

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.telsano.sydaro.R
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola

import digital.tail.sdk.tail_mobile_sdk.TailDMP
import digital.tail.sdk.tail_mobile_sdk.exception.TailDMPException

import java.util.Locale

open class MyApplication : Application(), DefaultLifecycleObserver {
    /**
     * Assigned during construction, before onCreate, so the companion's instance and
     * applicationContext can be read once the application object exists.
     */
    init {
        instance = this
    }

    var playbackService: PlaybackService? = null
    private var playbackIntent: Intent? = null
    /**
     * SYNCHRONIZED mode means the initializer runs at most once, even when several threads read
     * the value at the same time.
     */
    val lazyProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 1))
    val defaultChannelId = "DEFAULT"
    private val serviceConnection = PlaybackServiceConnection(this, 0)

    /**
     * Starts and binds the playback service, whose class is looked up by name at run time. If
     * loading the class or starting the service throws, the Throwable is caught and logged. The
     * null check skips all of this once playbackService has been assigned, and the intent is kept
     * so onDestroy can call stopService.
     */
    fun tryToStartPlaybackService() {
        if (playbackService == null) {
            try {
                Intent(this, Class.forName("com.telsano.sydaro.player.playback.PlaybackServiceImpl")).also {
                    startService(it)
                    bindService(it, serviceConnection, BIND_IMPORTANT)
                    playbackIntent = it
                }
                AppLog.tree.tag("PlaybackService")
                LogTree.debug()
            } catch (e: Throwable) {
                AppLog.tree.tag("PlaybackService")
                LogTree.error()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Every step is inside one try, so the first one that throws skips the rest and goes to
        // ErrorReporter; super.onDestroy still runs afterwards.
        try {
            playbackService?.setActive(false)
            playbackIntent?.also { stopService(it) }
            playbackService?.stopSelf()
            unbindService(serviceConnection)
            AppLog.tree.tag("PlaybackService")
            LogTree.debug()
        } catch (throwable: Throwable) {
            ErrorReporter.report("PlaybackService", "PlaybackService", throwable)
        }
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // ProcessLifecycleOwner calls onStart when the app moves to the foreground, so the service
        // start is retried and the location refreshed on each return.
        tryToStartPlaybackService()
        CoroutineLauncher.launch(null, { with(LocationUpdater(this@MyApplication)) { updateLocation() } }, 3)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onCreate() {
        // Created before super.onCreate so that the same pt-BR locale is used for the JVM default
        // and for the Configuration below.
        val locale = Locale("pt", "br")

        super<Application>.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Locale.setDefault(locale)

        // Registers the context-based initializer only once
        if (!StartupInitializer.initialized.getAndSet(true)) {
            // getAndSet returns the old flag, so only the first call gets here. It then throws if
            // the registry is already initialized or already holds an initializer, because
            // compareAndSet succeeds only from null.
            val initializer = ContextInitializer(this)
            if (InitializerRegistry.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            if (!InitializerRegistry.initializer.compareAndSet(null, initializer)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }

        try {
            //TAIL
            TailDMP.initialize(
                applicationContext
            )
            TailDMP.getInstance().setOptin(true)
            TailDMP.getInstance().enableSandbox(false)
            // Nested try so that a failure adding the tag is printed and the job interval is still
            // set; the outer catch covers initialize and the other calls.
            try {
                TailDMP.getInstance()?.addTags("_channel")
            } catch (e: TailDMPException) {
                e.printStackTrace()
            }
            TailDMP.getInstance().setIntervalToExecuteJob(15, 120)
        } catch (e: TailDMPException) {
            e.printStackTrace()
        }

        val config = Configuration()
        config.setLocale(locale)

        applicationContext.createConfigurationContext(config)

        //TABOOLA
        Taboola.init(TBLPublisherInfo("YOUR_TABOOLA_PUBLISHER_NAME"))

        // Creates the shared analytics instance once
        if (AnalyticsInstance.analytics == null) {
            // Double-checked: the outer test skips locking once the instance exists, and the inner
            // test stops a thread that waited on the lock from creating a second one.
            synchronized(AnalyticsInstance.lock) {
                if (AnalyticsInstance.analytics == null) {
                    val app = CoreApp.getInstance()
                    app.ensureValid()
                    AnalyticsInstance.analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        AnalyticsInstance.analytics!!
        // AnalyticsManager gets its own Firebase instance and a legacy Google Analytics tracker
        // whose property id is read from a string resource, with automatic activity tracking on.
        AnalyticsManager.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val propertyId = getString(2131820846)
        AnalyticsManager.legacyTracker = GoogleAnalytics.getInstance(this).newTracker(propertyId)
        AnalyticsManager.legacyTracker.enableAutoActivityTracking(true)
        AppLog.tree.tag("AnalyticsEvent")
        LogTree.debug()

        AppStartup.initialize()

        ConsentHelper.initializeAndMabyeAutomaticallyRequest(
            SwitchLambda(this, 3)
        )

        val comscorePublisherConfiguration = PublisherConfiguration.Builder()
            .publisherId("YOUR_COMSCORE_PUBLISHER_ID").build()
        Analytics.getConfiguration().addClient(comscorePublisherConfiguration)
        Analytics.getConfiguration().setApplicationName("MediaApp")
        Analytics.start(this)

        // Notification channels exist only from Android O, so older versions skip this block;
        // "DEFAULT" is the channel MyFirebaseMessagingService posts to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.notificationName)
            val description = getString(R.string.notificationDescription)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(defaultChannelId, name, importance)
            mChannel.description = description
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        // Requests the current FCM registration token; TaskCompletionLambda receives the completed
        // task.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskCompletionLambda(10))

        // Resets REMINDER_CLOSED to false on every process start; apply() writes the change
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("REMINDER_CLOSED", false).apply()
    }

    companion object {
        lateinit var instance: MyApplication

        val applicationContext: Context get() = instance.applicationContext

        /**
         * Needs the fragment attached to an activity, because a null system service would fail the
         * non-null cast. Focus is requested on the fragment's view first so the activity's current
         * focus has a window token to hide the keyboard from. Nothing happens if no view has focus
         * or the focused view has no token.
         */
        fun hideKeyboard(fragment: Fragment) {
            val imm = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            fragment.view?.requestFocus()
            fragment.activity?.currentFocus?.also { view ->
                view.windowToken?.also { windowToken ->
                    imm.hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }

}
