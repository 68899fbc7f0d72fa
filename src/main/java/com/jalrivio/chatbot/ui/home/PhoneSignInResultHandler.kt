/*
 * Handles phone sign-in results: success records the phone login type before firing the success
 * event, and error stores the exception's message in errorMessage.
 */
package com.jalrivio.chatbot.ui.home

import app.auth.AuthStatus
import com.jalrivio.chatbot.login.LoginType
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException

class PhoneSignInResultHandler(private val model: HomeViewModel) : (AuthStatus, ApiException?) -> Unit {
    override fun invoke(status: AuthStatus, e: ApiException?) {
        onSignInStatusChanged(status, e)
    }

    private fun onSignInStatusChanged(status: AuthStatus, e: ApiException?) {
        when {
            status.isSuccess -> {
                model.loginType = LoginType.PHONE
                model.phoneSignInSuccessEvent.fire()
            }

            // A null exception stores null; a status that is neither success nor error changes
            // nothing.
            status.isError -> model.errorMessage.value = e?.message
        }
    }
}
