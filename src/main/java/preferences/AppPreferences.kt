package preferences

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.pushnotification.NotificationManager

/**
 * The app's default SharedPreferences, where the push-topic flags live (the same nine keys
 * pushnotification/NotificationManager reads). A topic switched here is subscribed or
 * unsubscribed through NotificationManager, which keeps the choice.
 */
object AppPreferences {
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(MyApplication.applicationContext)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun setEnabled(topic: String, on: Boolean) = NotificationManager.toggleTopic(on, topic)
}
