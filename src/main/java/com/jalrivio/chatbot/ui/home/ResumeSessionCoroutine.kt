/*
 * Delegates straight to the model's resumeSession with no extra logic.
 */
package com.jalrivio.chatbot.ui.home

internal fun runResumeSession(model: HomeViewModel) {
    model.resumeSession()
}
