package appcore

import android.content.Context
import com.google.firebase.FirebaseApp

/** The default FirebaseApp, as the app's start reads it. */
class CoreApp private constructor(private val app: FirebaseApp) {

    val applicationContext: Context get() = app.applicationContext

    /** Fails when the default app was deleted (FirebaseApp checks that on every read of its name). */
    fun ensureValid() {
        app.name
    }

    companion object {
        fun getInstance() = CoreApp(FirebaseApp.getInstance())
    }
}
