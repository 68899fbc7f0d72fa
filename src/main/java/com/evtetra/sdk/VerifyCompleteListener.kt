/*
 * Callback for a verification outcome: a session id on success, an EvteTraError on failure.
 */
package com.evtetra.sdk

import com.evtetra.sdk.base.EvteTraError

interface VerifyCompleteListener {
    fun onSuccess(sessionId: String)
    fun onFail(error: EvteTraError)
}
