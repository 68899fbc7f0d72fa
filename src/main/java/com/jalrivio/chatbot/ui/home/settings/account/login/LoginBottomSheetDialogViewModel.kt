/*
 * Backs the login bottom sheet opened from settings, holding one view state in LiveData and
 * sending analytics events through the injected logger. Construction seeds a default state and
 * logs a screen-opened event, each login button handler logs a tapped event, and setProgress
 * replaces the state with a copy carrying the new progress flag.
 */
package com.jalrivio.chatbot.ui.home.settings.account.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import app.base.BaseViewModel
import login.LoginBottomSheetDialogPageViewState as LoginPageViewState
import com.jalrivio.chatbot.login.LoginType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginBottomSheetDialogViewModel @Inject constructor(
    private val eventLoggerManager: EventLoggerManager
) : BaseViewModel() {

    private val mutableUiState = MutableLiveData<LoginPageViewState>()
    val uiState: LiveData<LoginPageViewState> = mutableUiState

    init {
        // Seeding a default here gives setProgress a state to copy; with no value, its safe call
        // would store null instead.
        mutableUiState.value = LoginPageViewState()
        logScreenOpened()
    }

    /**
     * The source is fixed to settings, so the handlers differ only in the type value.
     */
    private fun trackLoginTapped(loginType: LoginType) {
        eventLoggerManager.logEvent(
            AnalyticsEvent.LOGIN_BUTTON_TAPPED, hashMapOf(
                EventProperty.TYPE.propertyName to loginType.type,
                EventProperty.SOURCE.propertyName to EventProperty.SETTINGS.propertyName
            )
        )
    }

    fun onEmailLoginClicked() {
        trackLoginTapped(LoginType.EMAIL)
    }

    fun onPhoneLoginClicked() {
        trackLoginTapped(LoginType.PHONE)
    }

    fun onGoogleLoginClicked() {
        trackLoginTapped(LoginType.GOOGLE)
    }

    fun logScreenOpened() {
        eventLoggerManager.logEvent(
            AnalyticsEvent.LOGIN_SCREEN_OPENED, mapOf(
                EventProperty.SOURCE.propertyName to EventProperty.SETTINGS.propertyName
            )
        )
    }

    fun setProgress(isProgress: Boolean) {
        val currentState = uiState.value
        mutableUiState.value = currentState?.copyState(isProgress)
    }
}
