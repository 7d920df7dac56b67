package com.telsano.sydaro.application

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.mediarouter.media.MediaRouter
import androidx.startup.InitializationProvider
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.cast.CastDeviceStandIn
import timber.log.Timber

/**
 * The app under Robolectric. Android runs the manifest's FirebaseInitProvider and
 * FacebookInitProvider before Application.onCreate; Robolectric does not start manifest providers,
 * so this takes their one step each (Robolectric picks a Test<Application> class up by its name)
 * and then runs the app's own start.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        // Tests run with the system's animations off, as UI tests on devices do: Compose's endless
        // animations (the loading spinner) then stop asking for frames, so Robolectric's idle()
        // comes back while the app is still loading.
        Settings.Global.putFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // A phone has picture-in-picture (the player's PiP button and its auto-PiP ask for it).
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // Android's runtime gives every process a default uncaught-exception handler that logs the
        // crash (FATAL EXCEPTION); Crashlytics wraps the default it finds and, finding none on the
        // JVM, calls System.exit(1), which ends the whole test run without a word. So the crash is
        // logged, as logcat shows it, and the run goes on.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("FATAL EXCEPTION: ${thread.name}")
            error.printStackTrace()
        }
        FirebaseApp.initializeApp(this)
        // The app's log (Timber) goes to the run's output, as logcat shows it on a device: the
        // push topics subscribed, FCM's answers.
        Timber.uprootAll()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.isNotBlank()) println("[app] $tag: $message")
            }
        })
        // Next, as Android creates the manifest's providers before onCreate: androidx.startup's
        // InitializationProvider, whose ProcessLifecycleInitializer attaches ProcessLifecycleOwner
        // (MyApplication observes it to start the playback service in the foreground).
        val attachedBefore = ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.INITIALIZED
        InitializationProvider().attachInfo(this, packageManager.getProviderInfo(ComponentName(this, InitializationProvider::class.java), 0))
        // androidx.startup attaches the JVM's one ProcessLifecycleOwner for the first test only; later
        // tests attach it afresh, as a new process does, so ON_START waits for their activity.
        if (attachedBefore) ProcessLifecycleOwner.get().let { owner ->
            fun set(name: String, value: Any) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
            listOf("registry" to LifecycleRegistry(owner), "startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (n, v) -> set(n, v) }
            owner.javaClass.getDeclaredMethod("attach\$lifecycle_process_release", Context::class.java).apply { isAccessible = true }.invoke(owner, this)
        }
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        super.onCreate()
        // A Cast device is on the network, as Play services' discovery would publish it to
        // MediaRouter (stubs' CastDeviceStandIn). AndroidX's global router is a static that a new
        // process starts without; Robolectric resets the platform's router under it for each test,
        // so the one of the test before is dropped too.
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        CastDeviceStandIn.install(this)
    }

    /**
     * Android answers a bind to a service the manifest declares (Firebase Sessions' lifecycle
     * service, the app's own playback service) by creating the service on the main thread, once,
     * and handing the binder its onBind returns to the connection; Robolectric, with no service
     * registered for the component, connects with a null binder, which the sessions client
     * (binding from a Firebase background thread) wraps in a Messenger and dies on, and which
     * leaves MyApplication.playbackService empty. So, on the main thread as Android does, the
     * service is created through Robolectric with the bind intent (its client callback included),
     * its binder is registered for the component, and Robolectric's bindService then connects the
     * client to it.
     */
    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        val component = service.component
        if (component == null || runCatching { packageManager.getServiceInfo(component, 0) }.isFailure) {
            return super.bindService(service, conn, flags)
        }
        Handler(Looper.getMainLooper()).post {
            @Suppress("UNCHECKED_CAST")
            val created = services.getOrPut(component.className) {
                Robolectric.buildService(Class.forName(component.className) as Class<Service>, service).create().get()
            }
            shadowOf(this).setComponentNameAndServiceForBindService(component, created.onBind(service))
            super.bindService(service, conn, flags)
        }
        return true
    }

    /** The services created for binds, one a class, as Android keeps one instance running. */
    private val services = mutableMapOf<String, Service>()
}
