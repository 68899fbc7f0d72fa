/*
 * Forwards caller numbers from phone state broadcasts as an app-internal "PHONE_NUMBER_FILTER"
 * broadcast. The companion flag callActive, set through setCallActive, decides the path. While it
 * is false, each non-empty number is stored in lastNumber. While it is true, a non-empty number
 * that differs from the stored one is sent.
 */
package com.evtetra.sdk.callreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

class CallReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Lives in the companion, so every instance reads the same value.
         */
        private var callActive = false
        fun setCallActive(c: Boolean) {
            callActive = c
        }
    }

    private var lastNumber = ""
    fun getIncomingNumber(intent: Intent?): String? {
        var result: String? = null
        val bundle = intent?.extras
        if (bundle != null) {
            result = bundle.getString("incoming_number")
        }
        return result
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                val incomingNumber = getIncomingNumber(intent)
                // Remember the number seen before the call is marked active; report a different one afterwards
                if (!callActive && !incomingNumber.isNullOrEmpty()) {
                    lastNumber = incomingNumber
                }
                // Example: "555" arrives while inactive and is stored. After setCallActive(true),
                // "555" again is dropped and "777" is broadcast.
                if (incomingNumber?.isNotEmpty() ?: false && callActive && lastNumber != incomingNumber) {
                    val requestIntent = Intent("PHONE_NUMBER_FILTER")
                    requestIntent.putExtra("PHONE_NUMBER", incomingNumber)
                    requestIntent.setPackage(context?.packageName)
                    context?.sendBroadcast(requestIntent)
                }
            }
        }
    }
}
