/*
 * Copies the premium flag of each emitted user into the model, switching to the main dispatcher
 * for the write.
 */
package com.jalrivio.chatbot.ui.home

import app.user.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(
    private val model: HomeViewModel) : FlowCollector<UserEntity> {

    override suspend fun emit(value: UserEntity) {
        updateOnMain(value)
    }

    private suspend fun updateOnMain(user: UserEntity) {
        // Read on the collector's dispatcher before switching.
        val premium = user.premium
        withContext(Dispatchers.Main) {
            model.premiumStatus.value = premium
        }
    }
}
