/*
 * Started, unbound service that clears the app's notifications when its task is removed from
 * recents.
 */
package com.telsano.sydaro.application

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

import log.LogTree

class OnClearFromRecentService : Service() {

    override fun onDestroy() {
        super.onDestroy()
        LogTree.debug()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogTree.debug()
        // START_NOT_STICKY stops the system from recreating the service after its process is
        // killed.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        LogTree.info()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Cancels every notification this app has posted.
        notificationManager.cancelAll()
    }
}
