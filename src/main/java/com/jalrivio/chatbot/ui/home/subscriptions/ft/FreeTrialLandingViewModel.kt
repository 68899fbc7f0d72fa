/*
 * Holds the landing screen's state as one immutable value in LiveData and changes it only by
 * copying with a single field replaced. initialize builds the first state from the launch
 * arguments, starts the delayed close-button reveal and logs an analytics impression. Every setter
 * does nothing until that first state exists. A separate single-shot event stream carries one-time
 * signals to the screen.
 */
package com.jalrivio.chatbot.ui.home.subscriptions.ft

import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attribution.SingleLiveEvent
import app.base.BaseViewModel
import app.trial.FreeTrialLandingPageViewState
import app.trial.FromWhere
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class FreeTrialLandingViewModel @Inject constructor(private val eventLoggerManager: EventLoggerManager) :
    BaseViewModel() {

    /**
     * Stays null when the arguments carry no landingProducts, and every copy-based update below
     * then leaves it null.
     */
    private val mutableState = MutableLiveData<FreeTrialLandingPageViewState?>()
    val state = mutableState as LiveData<FreeTrialLandingPageViewState?>

    private val mutableEvents = SingleLiveEvent<Any>()
    val events = mutableEvents as LiveData<Any>

    /**
     * The duration is in seconds: 5 becomes a 5000 ms delay. The job lives in viewModelScope, so
     * it is cancelled when the view model is cleared, and the write switches to Main because
     * LiveData.value must be set on the main thread.
     */
    fun startCloseButtonTimer(closeButtonDuration: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(closeButtonDuration * 1000)
            withContext(Dispatchers.Main) {
                // Reads state after the wait, so toggle or progress changes made meanwhile are
                // kept.
                val freeTrialLandingPageViewState = state.value
                mutableState.value = freeTrialLandingPageViewState?.copy(closeButtonVisible = true)
            }
        }
    }

    fun resetStatus() {
        val freeTrialLandingPageViewState = state.value
        mutableState.value = freeTrialLandingPageViewState?.copy(freeTrialEnabled = false)
    }

    fun setStatus(status: Boolean) {
        mutableState.value =
            state.value?.copy(freeTrialEnabled = status)
    }

    fun setInProgress(inProgress: Boolean) {
        val freeTrialLandingPageViewState = state.value
        mutableState.value =
            freeTrialLandingPageViewState?.copy(purchaseInProgress = inProgress)
    }

    fun confirmTrialStart() {
        mutableState.value =
            state.value?.copy(freeTrialEnabled = true)
    }

    fun confirmTrialSkip() {
        mutableState.value =
            state.value?.copy(freeTrialEnabled = true)
    }

    fun logLandingShown(fromWhere: FromWhere) {
        eventLoggerManager.logEvent(
            AnalyticsEvent.LANDING_SHOWED,
            mapOf(EventProperty.FROM.propertyName to fromWhere.value)
        )
    }

    /**
     * The null check makes the setup run once per view model instance. Later calls keep the
     * current state and do not restart the timer.
     */
    fun initialize(freeTrialArguments: FreeTrialLandingArguments) {
        if (state.value == null) {
            freeTrialArguments.landingProducts?.let {
                mutableState.value =
                    FreeTrialLandingPageViewState(
                        freeTrialEnabled = freeTrialArguments.freeTrialEnabled,
                        products = freeTrialArguments.landingProducts,
                        freeTrialLandingType = freeTrialArguments.landingType,
                        firstOpen = freeTrialArguments.firstOpen
                    )
            }
            // Started even when no state was built; its later copy then yields null again.
            startCloseButtonTimer(freeTrialArguments.closeButtonDuration)
        }
        logLandingShown(freeTrialArguments.fromWhere)
    }
}
