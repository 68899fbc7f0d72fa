/*
 * Request body holding a question; roomId defaults to null when left out.
 */
package com.jalrivio.chatbot.data.remote.model.request.lisaChat.chat

data class AskQuestionRequest(val question: String,
                              val roomId : Int? = null)
