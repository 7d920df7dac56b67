package com.telsano.sydaro.base

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.audioplayer.AudioPlayerService

import timber.log.Timber

/**
 * A Custom Call state Listener
 */
class MyPhoneStateListener : PhoneStateListener() {
    var phoneRinging: Boolean = false
        set(value) {
            field = value
        }

    @Deprecated("Deprecated in Java")
    override fun onCallStateChanged(state: Int, incomingNumber: String) {
        // Other call states leave the flag and playback untouched.
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                Timber.d("IDLE")
                phoneRinging = false
                (MyApplication.applicationContext.getSystemService(AudioPlayerService::class.java.name) as? AudioPlayerService)?.togglePlaybackByPhoneState(
                    phoneRinging
                )
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> {
                Timber.d("OFFHOOK")
                // An answered call clears the flag just like idle, so only ringing sets it.
                phoneRinging = false
                (MyApplication.applicationContext.getSystemService(AudioPlayerService::class.java.name) as? AudioPlayerService)?.togglePlaybackByPhoneState(
                    phoneRinging
                )
            }

            TelephonyManager.CALL_STATE_RINGING -> {
                Timber.d("RINGING")
                phoneRinging = true
                (MyApplication.applicationContext.getSystemService(AudioPlayerService::class.java.name) as? AudioPlayerService)?.togglePlaybackByPhoneState(
                    phoneRinging
                )
            }
        }
    }
}
