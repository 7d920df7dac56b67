package com.telsano.sydaro.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.telsano.sydaro.domain.extension.logException

class ServiceReceiver : BroadcastReceiver() {
    var telephony: TelephonyManager? = null

    override fun onReceive(context: Context, intent: Intent?) {
        runCatching {
            // Each broadcast registers a new listener, and earlier ones are not unregistered.
            MyPhoneStateListener().also {phoneStateListener ->
                telephony =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephony?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        }.onFailure {
            // Failures are logged rather than thrown so the broadcast never crashes the receiver.
            it.logException("ServiceReceiver.onReceive")
        }
    }
}
