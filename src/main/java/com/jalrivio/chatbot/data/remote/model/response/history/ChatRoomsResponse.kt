/*
 * Holds one page of chat rooms read from JSON; nextPage is nullable, so callers must handle a
 * reply without it.
 */
package com.jalrivio.chatbot.data.remote.model.response.history

import com.google.gson.annotations.SerializedName

data class ChatRoomsResponse(
    @SerializedName("nextPage")
    val nextPage: Int?,
    @SerializedName("rooms")
    val roomsResponse: List<ChatRoomResponse>
)
