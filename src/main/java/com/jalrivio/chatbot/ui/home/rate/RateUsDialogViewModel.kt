/*
 * Handles the rate-us dialog's logic. Creating it marks the prompt completed in preferences and
 * logs that it was shown. Submitting a rating waits half a second, then emits either a store
 * redirect or a feedback request, and logs the star count.
 */
package com.jalrivio.chatbot.ui.home.rate

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import session.PreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.BaseViewModel
import analytics3.AnalyticsEvent
import analytics3.EventLoggerManager
import analytics3.EventProperty
import app.attribution.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RateUsDialogViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val eventLoggerManager: EventLoggerManager
) : BaseViewModel() {

    private val mutableStoreRedirect = SingleLiveEvent<Unit>()
    private val mutableFeedbackRequest = SingleLiveEvent<Unit>()

    val storeRedirect: LiveData<Unit> = mutableStoreRedirect
    val feedbackRequest: LiveData<Unit> = mutableFeedbackRequest

    init {
        // This runs off the main thread, so the prompt is recorded as completed as soon as the
        // view model is built, even if no rating follows.
        viewModelScope.launch(Dispatchers.Default) {
            preferencesRepository.markRateUsCompleted()
        }
        trackRateUsShown()
    }

    fun submitRating(rating: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            delay(500)
            // Switches back to Main before emitting, after the 500 ms pause on a background
            // dispatcher.
            withContext(Dispatchers.Main) {
                // Only ratings above 4 redirect: 5 goes to the store, while 4 or lower asks for
                // feedback.
                if (rating > 4) {
                    mutableStoreRedirect.dispatchNull()
                } else {
                    mutableFeedbackRequest.dispatchNull()
                }
            }
        }
        // Logged at once, before the delayed emission, since launch returns without waiting.
        trackRatingSubmitted(rating)
    }

    fun trackRateUsShown() {
        eventLoggerManager.logEvent(
            AnalyticsEvent.APP_RATE_SHOWED,
            mapOf(
                EventProperty.LOCATION.propertyName to EventProperty.CHAT.propertyName
            )
        )
    }

    fun trackRatingSubmitted(rating: Int) {
        eventLoggerManager.logEvent(
            AnalyticsEvent.APP_RATED,
            mapOf(
                EventProperty.LOCATION.propertyName to EventProperty.CHAT.propertyName,
                EventProperty.STAR_COUNT.propertyName to rating.toString()
            )
        )
    }
}
