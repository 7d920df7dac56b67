package com.telsano.sydaro.base

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.player.playback.PlaybackServiceImpl

import timber.log.Timber

/**
 * A Custom Call state Listener: the call state pauses and resumes the playback service the
 * application has bound (MyApplication.playbackService).
 */
class MyPhoneStateListener : PhoneStateListener() {
    var phoneRinging: Boolean = false
        set(value) {
            field = value
        }

    @Deprecated("Deprecated in Java")
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        // Other call states leave the flag and playback untouched.
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                Timber.d("IDLE")
                phoneRinging = false
                (MyApplication.instance.playbackService as? PlaybackServiceImpl)?.togglePlaybackByPhoneState(
                    phoneRinging
                )
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> {
                Timber.d("OFFHOOK")
                // An active call sets the flag just like ringing, so only idle clears it.
                phoneRinging = true
                (MyApplication.instance.playbackService as? PlaybackServiceImpl)?.togglePlaybackByPhoneState(
                    phoneRinging
                )
            }

            TelephonyManager.CALL_STATE_RINGING -> {
                Timber.d("RINGING")
                phoneRinging = true
                (MyApplication.instance.playbackService as? PlaybackServiceImpl)?.togglePlaybackByPhoneState(
                    phoneRinging
                )
            }
        }
    }
}
