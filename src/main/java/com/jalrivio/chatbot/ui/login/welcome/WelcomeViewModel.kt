/*
 * Holds the welcome screen's view state and runs silent sign-in. Init seeds a default
 * WelcomePageViewState and logs that the screen opened. The two setters flip the Google and
 * phone-number progress flags on a copy of that state. login restores the session on the IO
 * dispatcher and reports the outcome through either the success or the error event stream, logging
 * a SILENT login success before the success event.
 */
package com.jalrivio.chatbot.ui.login.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import app.attribution.SingleLiveEvent
import app.base.BaseViewModel
import app.welcome.WelcomePageViewState
import auth3.AuthSignInHandler
import com.jalrivio.chatbot.login.LoginType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
internal class WelcomeViewModel @Inject constructor(
    private val eventLoggerManager: EventLoggerManager,
    private val authUseCase: AuthSignInHandler,
) : BaseViewModel() {

    /**
     * Backing property to avoid state updates from other classes.
     */
    private val mutableState = MutableLiveData<WelcomePageViewState>()

    /**
     * The UI can observe for the state changes.
     */
    private val state: LiveData<WelcomePageViewState> = mutableState

    /**
     * SUCCESS EVENT
     */
    private val successEvent = SingleLiveEvent<Any>()
    val successEventLiveData: LiveData<Any> = successEvent

    /**
     * ERROR EVENT
     */
    private val errorEvent = SingleLiveEvent<String?>()
    val errorEventLiveData: LiveData<String?> = errorEvent

    init {
        // Seeding a default state before any setter runs keeps state.value non-null, so the copy
        // calls in setProgress and setLoading apply instead of writing null.
        mutableState.value = WelcomePageViewState()
        trackLoginScreenOpened()
    }

    private fun trackLoginScreenOpened() {
        eventLoggerManager.logEvent(
            AnalyticsEvent.LOGIN_SCREEN_OPENED,
            mapOf(EventProperty.SOURCE.propertyName to EventProperty.ONBOARDING.propertyName)
        )
    }

    fun setProgress(isProgress: Boolean) {
        // Only the Google sign-in flag changes; the phone-number flag and the other fields are
        // carried over by copy.
        mutableState.value = state.value?.copy(isGoogleSignInProgress = isProgress)
    }

    fun setLoading(isProgress: Boolean) {
        // Only the phone-number login flag changes, despite the parameter sharing its name with
        // setProgress.
        mutableState.value = state.value?.copy(isLoginPhoneNumberInProgress = isProgress)
    }

    fun getStateLiveData(): LiveData<WelcomePageViewState> {
        return state
    }

    fun trackLoginButtonTapped(loginType: LoginType) {
        // Tags the tap with the chosen login type and fixes the source to onboarding.
        mapOf(
            EventProperty.TYPE.propertyName to loginType.type,
            EventProperty.SOURCE.propertyName to EventProperty.ONBOARDING.propertyName,
        ).apply {
            eventLoggerManager.logEvent(AnalyticsEvent.LOGIN_BUTTON_TAPPED, this)
        }
    }

    fun trackLoginSuccess() {
        // The type is always SILENT here because login calls this after a session restore rather
        // than after an explicit button choice.
        mapOf(
            EventProperty.TYPE.propertyName to LoginType.SILENT.type,
            EventProperty.SOURCE.propertyName to EventProperty.ONBOARDING.propertyName,
        ).apply {
            eventLoggerManager.logEvent(AnalyticsEvent.LOGIN_SUCCESSFUL, this)
        }
    }

    fun login() {
        viewModelScope.launch(Dispatchers.IO) {
            // A status that is neither success nor error sends no event at all.
            authUseCase.restoreSession { status, e ->
                if (status.isSuccess) {
                    trackLoginSuccess()
                    successEvent.dispatchNull()
                } else if (status.isError) {
                    // Error observers get the exception message, or null when no exception or
                    // message comes with the error.
                    errorEvent.value = e?.message
                }
            }
        }
    }
}
