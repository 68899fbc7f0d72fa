/*
 * Shows the chat when the user is subscribed or messageCount is above zero; otherwise shows the
 * paywall.
 */
package com.jalrivio.chatbot.ui.home

import app.user.UserEntity

internal fun checkSubscription(user: UserEntity, model: HomeViewModel) {
    if (user.subscribed || user.messageCount > 0) {
        model.showChat()
    } else {
        model.showPaywall()
    }
}
