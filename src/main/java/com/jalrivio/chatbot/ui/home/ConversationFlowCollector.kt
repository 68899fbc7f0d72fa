/*
 * Collects network availability values, null included, and publishes each as a copy of the current
 * view state into landingState, on the main dispatcher.
 */
package com.jalrivio.chatbot.ui.home

import app.network.NetworkAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ConversationFlowCollector(
    private val model: HomeViewModel) : FlowCollector<NetworkAvailability?> {

    override suspend fun emit(value: NetworkAvailability?) {
        updateOnMain(value)
    }

    private suspend fun updateOnMain(status: NetworkAvailability?) {
        withContext(Dispatchers.Main) {
            // A null viewState makes landingState null, and the status is dropped.
            model.landingState.value = model.viewState.value?.copy(networkStatus = status)
        }
    }
}
