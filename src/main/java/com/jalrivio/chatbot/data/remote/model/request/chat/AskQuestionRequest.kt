/*
 * Body for askQuestion. roomId is optional and defaults to null.
 */
package com.jalrivio.chatbot.data.remote.model.request.chat

data class AskQuestionRequest(
    val question: String,
    val roomId: Int? = null
)
