/*
 * Delegates straight to the model's restoreSession, adding no logic of its own.
 */
package com.jalrivio.chatbot.ui.home

internal fun runRestoreSession(model: HomeViewModel) {
    model.restoreSession()
}
