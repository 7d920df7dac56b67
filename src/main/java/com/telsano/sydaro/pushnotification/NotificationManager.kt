/*
 * Keeps the app's Firebase Cloud Messaging topic subscriptions in step with boolean entries in the
 * app preferences, keyed by topic name. initNotifications subscribes each known topic that has no
 * stored entry yet, so on first run all nine are switched on while saved choices are left alone.
 * toggleTopic is the path that both changes the subscription and records the choice, and
 * isTopicOnPreferences reads that choice back.
 */
package com.telsano.sydaro.pushnotification

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.telsano.sydaro.application.MyApplication
import preferences.AppPreferences
import timber.log.Timber

object NotificationManager {

    //notifications key
    const val TOPIC_URGENT = "urgent_prod"
    /**
     * Each value is both the FCM topic name and the preferences key for that topic, so changing a
     * string moves both the subscription and the stored choice to a new name.
     */
    const val TOPIC_JORNAL_MANHA = "jornal_manha_prod"
    const val TOPIC_PINGOS_IS = "pingos_is_prod"
    const val TOPIC_3_EM_1 = "3_em_1_prod"
    const val TOPIC_PANICO = "panico_prod"
    const val TOPIC_MORNING_SHOW = "morning_show_prod"
    const val TOPIC_ESPORTE_EM_DISCUSSAO = "esporte_em_discussao_prod"
    const val TOPIC_GERAL = "geral_prod"
    const val TOPIC_PARCEIROS = "parceiros_prod"

    /**
     * The app's default preferences (AppPreferences), read through the current application
     * context each time, so MyApplication.applicationContext must be set by then.
     */
    private val sharedPreferences get() = AppPreferences.preferences

    fun initNotifications() {
        // The check is whether a key exists, not its value, so a topic the user saved as false
        // stays unsubscribed on later runs.
        if (!sharedPreferences.contains(TOPIC_URGENT)) {
            toggleTopic(true, TOPIC_URGENT)
        }
        if (!sharedPreferences.contains(TOPIC_JORNAL_MANHA)) {
            toggleTopic(true, TOPIC_JORNAL_MANHA)
        }
        if (!sharedPreferences.contains(TOPIC_PINGOS_IS)) {
            toggleTopic(true, TOPIC_PINGOS_IS)
        }
        if (!sharedPreferences.contains(TOPIC_3_EM_1)) {
            toggleTopic(true, TOPIC_3_EM_1)
        }
        if (!sharedPreferences.contains(TOPIC_PANICO)) {
            toggleTopic(true, TOPIC_PANICO)
        }
        if (!sharedPreferences.contains(TOPIC_MORNING_SHOW)) {
            toggleTopic(true, TOPIC_MORNING_SHOW)
        }
        if (!sharedPreferences.contains(TOPIC_ESPORTE_EM_DISCUSSAO)) {
            toggleTopic(true, TOPIC_ESPORTE_EM_DISCUSSAO)
        }
        if (!sharedPreferences.contains(TOPIC_PARCEIROS)) {
            toggleTopic(true, TOPIC_PARCEIROS)
        }
        if (!sharedPreferences.contains(TOPIC_GERAL)) {
            toggleTopic(true, TOPIC_GERAL)
        }
    }

    fun toggleTopic(isChecked : Boolean, topic : String) {
        Timber.tag("ClickPushNotify").d("Clicked : $topic subscribe = $isChecked")
        if(isChecked) {
            addPushTopic(topic)
        } else {
            removePushTopic(topic)
        }
        // The choice is stored at once, without waiting for Firebase, so the preference can say
        // subscribed even if the subscription request later fails.
        saveTopicToPreferences(isChecked, topic)
    }

    fun addPushTopic(topicName: String) {
        // Subscription completes asynchronously, and the listener only logs the result as true or
        // false.
        FirebaseMessaging.getInstance().subscribeToTopic(topicName).addOnCompleteListener { task ->
            Timber.tag("SubscribePushNotify").d("%s : %s", topicName, task.isSuccessful.toString())
        }
    }

    fun removePushTopic(topicName: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName).addOnCompleteListener { task ->
            Timber.tag("UnsubscribePushNotify").d("%s : %s", topicName, task.isSuccessful.toString())
        }
    }

    fun isTopicOnPreferences(topic: String) : Boolean {
        // A topic with no stored entry reads as false, so before initNotifications runs every
        // topic reports off.
        return sharedPreferences.getBoolean(topic, false)
    }

    fun saveTopicToPreferences(isChecked: Boolean, topic: String) {
        val editor = sharedPreferences?.edit()
        editor?.putBoolean(topic, isChecked)
        // apply updates the in-memory preferences immediately and writes to disk in the
        // background.
        editor?.apply()
    }
}
