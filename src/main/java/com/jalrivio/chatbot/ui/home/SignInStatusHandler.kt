/*
 * Reacts to a sign-in status: success fires loginSuccessEvent, and error stores the exception's
 * message, or null if there is none, in errorMessage.
 */
package com.jalrivio.chatbot.ui.home

import app.auth.AuthStatus
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException

class SignInStatusHandler(private val model: HomeViewModel) : (AuthStatus, ApiException?) -> Unit {
    override fun invoke(status: AuthStatus, e: ApiException?) {
        onSignInStatusChanged(status, e)
    }

    private fun onSignInStatusChanged(status: AuthStatus, e: ApiException?) {
        // Success is checked first, so it wins if both flags hold; neither changes nothing.
        when {
            status.isSuccess -> model.loginSuccessEvent.fire()
            status.isError -> model.errorMessage.value = e?.message
        }
    }
}
