/*
 * Handles Firebase Cloud Messaging events. An incoming message becomes a local notification only
 * when the "geral_prod" preference is on and notification permission is granted, and a new token
 * subscribes the app to the "test" topic.
 */
package com.telsano.sydaro.application

import adapters.SuccessListenerAdapter
import callbacks.TokenCallback
import deeplink.deepLinkIntent
import log.LogTree
import logging.AppLog
import preferences.AppPreferences

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telsano.sydaro.R

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Every notification uses this fixed id, so each new one replaces the one shown before.
         */
        const val notificationId = 0
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Null when the data payload has no "deeplink" key; deepLinkIntent then decides whether a
        // tap opens anything.
        val uri: String? = if (remoteMessage.data.containsKey("deeplink")) remoteMessage.data["deeplink"] else null
        AppLog.tree.tag("FIREBASE_FCM")
        LogTree.debug()
        if (AppPreferences.preferences.getBoolean("geral_prod", false) &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Posts to the "DEFAULT" channel that MyApplication creates on Android O and later;
            // the title and body come from the notification payload and either may be null.
            val notificationBuilderLowerThanAndroidO =
                NotificationCompat.Builder(this, "DEFAULT")
                    .setContentTitle(remoteMessage.notification?.title)
                    .setContentText(remoteMessage.notification?.body)
                    .setSmallIcon(R.drawable.ic_panflicon_web)
            val resultIntent = deepLinkIntent(uri)
            // Stays null when deepLinkIntent returns null, which leaves the notification with no
            // content intent. FLAG_IMMUTABLE exists only from API 23, hence the version check.
            val pendingIntent =
                resultIntent?.let {
                    PendingIntent.getActivity(this, 0,
                        it,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        })
                }

            notificationBuilderLowerThanAndroidO.setContentIntent(pendingIntent)
            val notification: Notification = notificationBuilderLowerThanAndroidO.build()
            NotificationManagerCompat.from(this.applicationContext).notify(notificationId, notification)
            return
        }
        // Reached when the preference is off or permission is missing; the message is then only
        // logged.
        AppLog.tree.tag("FIREBASE_FCM")
        LogTree.debug()
    }

    override fun onNewToken(token: String) {
        AppLog.tree.tag("FIREBASE_FCM")
        LogTree.debug()
        // Subscribes to the "test" topic on every new token, and the success callback wraps that
        // token.
        FirebaseMessaging.getInstance().subscribeToTopic("test")
            .addOnSuccessListener(SuccessListenerAdapter(TokenCallback(token, 3), 7))
        AppLog.tree.tag("FIREBASE_FCM")
        LogTree.debug()
    }
}
