/*
 * Drives the onboarding flow's exits. It logs that onboarding started on creation and sends a skip
 * event on request. On proceed, it records onboarding as complete and then picks the signed-in or
 * new-user event from the stored login flag. OnboardActivity observes these three streams to
 * choose where to navigate.
 */
package com.jalrivio.chatbot.ui.onboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import app.attribution.SingleLiveEvent
import app.base.BaseViewModel
import session.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
internal class OnboardViewModel @Inject constructor(
    private val eventLoggerManager: EventLoggerManager,
    private val preferencesRepository: PreferencesRepository,
) : BaseViewModel() {

    /**
     * SIGNED IN EVENT
     */
    private val signedInEvent = SingleLiveEvent<Any>()
    val signedInLiveData: LiveData<Any> = signedInEvent

    /**
     * NEW USER EVENT
     */
    private val newUserEvent = SingleLiveEvent<Any>()
    val newUserLiveData: LiveData<Any> = newUserEvent

    /**
     * SKIP EVENT
     */
    private val skipEvent = SingleLiveEvent<Any>()
    val skipLiveData: LiveData<Any> = skipEvent

    init {
        logOnboardingStarted()
    }

    fun onSkipClicked() {
        skipEvent.dispatchNull()
    }

    /**
     * The completion write runs in a background coroutine, so the login check below does not wait
     * for it to finish.
     */
    fun proceed() {
        // mark onboarding as complete.
        markOnboardingComplete()
        // check this device is being used by an old user ?
        if (preferencesRepository.isLoggedIn()) {
            // A stored logged-in flag means this device already has a user, so they go straight to
            // home instead of login.
            signedInEvent.dispatchNull()
        } else {
            newUserEvent.dispatchNull()
        }
    }

    fun logOnboardingStarted() {
        eventLoggerManager.logEvent(AnalyticsEvent.ONBOARDING_STARTED)
    }

    fun markOnboardingComplete() {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesRepository.markOnboardCompleted()
        }
    }
}
