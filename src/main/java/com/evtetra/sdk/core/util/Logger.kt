/*
 * Gates the SDK's Android log output behind one switch. Only warn and error write anything, under
 * one tag, and only when isEnabled is true and the message is non-null.
 */
package com.evtetra.sdk.core.util

import android.util.Log
import com.evtetra.sdk.core.network.RequestHeader

object Logger {
    private const val TAG = "EvteTra"

    /**
     * Off by default. The verification activity sets it from the SDK in onCreate.
     */
    var isEnabled: Boolean = false

    fun verbose(message: String) {

    }

    fun info(message: String?) {

    }

    fun debug(message: String?) {

    }

    fun warn(message: String?) {
        if (isEnabled && message != null) {
            Log.w(TAG, message)
        }
    }

    fun error(message: String?) {
        if (isEnabled && message != null) {
            Log.e(TAG, message)
        }
    }

    fun printNetworkRequest(request: String, header: RequestHeader) {

    }
}
