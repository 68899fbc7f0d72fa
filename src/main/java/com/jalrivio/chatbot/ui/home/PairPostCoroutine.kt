/*
 * Posts two strings as one Pair into the model's navigationEvents value.
 */
package com.jalrivio.chatbot.ui.home

internal fun postPair(model: HomeViewModel, first: String, second: String) {
    model.navigationEvents.value = Pair(first, second)
}
