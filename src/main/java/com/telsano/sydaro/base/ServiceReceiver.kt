/*
 * Registers a fresh call-state listener with the telephony service on each broadcast, whatever the
 * intent holds, first unregistering the previous one so only one stays active; any failure is
 * logged instead of thrown.
 */
package com.telsano.sydaro.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.telsano.sydaro.domain.extension.logException

class ServiceReceiver : BroadcastReceiver() {
    var telephony: TelephonyManager? = null

    private companion object {
        var activeListener: MyPhoneStateListener? = null
    }

    override fun onReceive(context: Context, intent: Intent?) {
        runCatching {
            // Each broadcast registers a new listener, replacing the one registered before.
            MyPhoneStateListener().also {phoneStateListener ->
                telephony =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // The companion field outlives each receiver instance, so it is the only handle to
                // the listener registered by an earlier broadcast.
                activeListener?.let { telephony?.listen(it, PhoneStateListener.LISTEN_NONE) }
                telephony?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                activeListener = phoneStateListener
            }
        }.onFailure {
            it.logException("ServiceReceiver.onReceive")
        }
    }
}
