package com.jalrivio.chatbot.ui.home

import app.auth.AuthStatus
import com.jalrivio.chatbot.login.LoginType
import com.jalrivio.chatbot.data.remote.model.error.lisaChat.ApiException

class GoogleSignInResultHandler(private val model: HomeViewModel) : (AuthStatus, ApiException?) -> Unit {
    /**
     * The exception is ignored; errors surface only through googleSignInErrorEvent.
     */
    override fun invoke(status: AuthStatus, e: ApiException?) {
        onSignInStatusChanged(status)
    }

    private fun onSignInStatusChanged(status: AuthStatus) {
        when {
            status.isSuccess -> {
                // Set before the event fires so observers already read GOOGLE.
                model.loginType = LoginType.GOOGLE
                // A finished sign-in shows the network is up; an error sets it to false. Both are
                // set before each event fires.
                model.isNetworkAvailable.value = true
                model.googleSignInSuccessEvent.fire()
            }

            status.isError -> {
                model.isNetworkAvailable.value = false
                model.googleSignInErrorEvent.fire()
            }
        }
    }
}
