/*
 * Request body giving the room with roomId a new title.
 */
package com.jalrivio.chatbot.data.remote.model.request.lisaChat.history

data class RenameRoomRequest(
    val roomId: Int,
    val title: String,
)
