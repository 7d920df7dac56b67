package preferences

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.telsano.sydaro.application.MyApplication

/**
 * The app's default SharedPreferences, where the push-topic flags live (the same nine keys
 * pushnotification/NotificationManager reads).
 */
object AppPreferences {
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(MyApplication.applicationContext)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
